/*
 * Keeps every TypeCode parameter in package-private fields that ORB fills in after construction.
 * Each accessor throws BadKind when its field was never set, so the kind decides which accessors
 * work. equal compares the parameters one by one and recurses into member, content and
 * discriminator TypeCodes.
 */
package com.sybase.CORBA;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;

/**
 * The ORB's TypeCodes. Which fields are set depends on the kind: id and name for named types,
 * members for structs, exceptions, unions and enums, labels and a discriminator for unions,
 * the content type for sequences and aliases, and a bound for sequences and strings.
 */
class TypeCodeImpl extends TypeCode
{
    TCKind _kind;
    String _id;
    String _name;
    String[] _member_names;
    TypeCode[] _member_types;
    /**
     * Union label values, indexed like the members; the default member's label is an octet
     * placeholder.
     */
    org.omg.CORBA.Any[] _labels;
    TypeCode _discriminator;
    /**
     * -1 means the union has no default member; ORB sets this when a label is an octet.
     */
    int _default_index = -1;
    /**
     * Bound for strings and sequences, where 0 means unbounded.
     */
    int _length;
    TypeCode _content;

    TypeCodeImpl(TCKind kind)
    {
        _kind = kind;
    }

    TypeCodeImpl(TCKind kind, String id, String name)
    {
        _kind = kind;
        _id = id;
        _name = name;
    }

    /**
     * Same kind and the same parameters: ids, names, members, labels, bounds and content.
     */
    public boolean equal(TypeCode tc)
    {
        // Identity shortcut: primitives from get_primitive_tc are shared, so equal primitives stop
        // here.
        if (tc == this)
            return true;
        try {
            if (tc.kind().value() != _kind.value())
                return false;
            // Named kinds must match on both id and name. If tc has no id, tc.id() throws BadKind
            // and the result is false.
            if (_id != null && !(_id.equals(tc.id()) && _name.equals(tc.name())))
                return false;
            if (_kind.value() == TCKind._tk_string || _kind.value() == TCKind._tk_sequence) {
                // Example: create_string_tc(10) and create_string_tc(0) share a kind but differ
                // here, since 10 != 0.
                if (_length != tc.length())
                    return false;
            }
            // Content is compared recursively, so two sequence TypeCodes built separately over the
            // same element type are equal.
            if (_content != null && !_content.equal(tc.content_type()))
                return false;
            if (_member_names != null) {
                if (_member_names.length != tc.member_count())
                    return false;
                for (int i = 0; i < _member_names.length; i++) {
                    if (!_member_names[i].equals(tc.member_name(i)))
                        return false;
                    // Enums have names but no types, so for them this check is skipped.
                    if (_member_types != null && !_member_types[i].equal(tc.member_type(i)))
                        return false;
                    // Labels are compared as Anys: same type and the same encoded bytes.
                    if (_labels != null && !_labels[i].equal(tc.member_label(i)))
                        return false;
                }
            }
            if (_discriminator != null) {
                if (!_discriminator.equal(tc.discriminator_type())
                    || _default_index != tc.default_index())
                    return false;
            }
            return true;
        }
        catch (BadKind | Bounds e) {
            // BadKind or Bounds from tc means it lacks a parameter this TypeCode has, so the two
            // differ.
            return false;
        }
    }

    public TCKind kind()
    {
        return _kind;
    }

    public String id() throws BadKind
    {
        if (_id == null)
            throw new BadKind();
        return _id;
    }

    public String name() throws BadKind
    {
        if (_name == null)
            throw new BadKind();
        return _name;
    }

    public int member_count() throws BadKind
    {
        if (_member_names == null)
            throw new BadKind();
        return _member_names.length;
    }

    public String member_name(int index) throws BadKind, Bounds
    {
        // member_count throws BadKind first when there are no member names.
        if (index < 0 || index >= member_count())
            throw new Bounds();
        return _member_names[index];
    }

    public TypeCode member_type(int index) throws BadKind, Bounds
    {
        if (_member_types == null)
            throw new BadKind();
        if (index < 0 || index >= _member_types.length)
            throw new Bounds();
        return _member_types[index];
    }

    public org.omg.CORBA.Any member_label(int index) throws BadKind, Bounds
    {
        if (_labels == null)
            throw new BadKind();
        if (index < 0 || index >= _labels.length)
            throw new Bounds();
        return _labels[index];
    }

    public TypeCode discriminator_type() throws BadKind
    {
        if (_discriminator == null)
            throw new BadKind();
        return _discriminator;
    }

    public int default_index() throws BadKind
    {
        if (_discriminator == null)
            throw new BadKind();
        // The discriminator guard means only unions answer; the result is -1 when there is no
        // default.
        return _default_index;
    }

    public int length() throws BadKind
    {
        // Only strings and sequences carry a bound; other kinds throw, even though _length is 0
        // for them.
        if (_kind.value() != TCKind._tk_string && _kind.value() != TCKind._tk_sequence)
            throw new BadKind();
        return _length;
    }

    public TypeCode content_type() throws BadKind
    {
        if (_content == null)
            throw new BadKind();
        return _content;
    }

    public boolean equivalent(TypeCode tc)
    {
        throw new NO_IMPLEMENT();
    }

    public TypeCode get_compact_typecode()
    {
        throw new NO_IMPLEMENT();
    }

    public short fixed_digits() throws BadKind
    {
        throw new NO_IMPLEMENT();
    }

    public short fixed_scale() throws BadKind
    {
        throw new NO_IMPLEMENT();
    }

    public short member_visibility(int index) throws BadKind, Bounds
    {
        throw new NO_IMPLEMENT();
    }

    public short type_modifier() throws BadKind
    {
        throw new NO_IMPLEMENT();
    }

    public TypeCode concrete_base_type() throws BadKind
    {
        throw new NO_IMPLEMENT();
    }
}
