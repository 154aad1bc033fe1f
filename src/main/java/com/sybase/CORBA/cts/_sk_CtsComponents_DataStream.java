/*
 * Serves remote calls on a data stream component by turning an operation name and a CORBA input
 * stream into a call on a DataStreamImpl servant, then writing any result to the output stream. A
 * static table, built once when the class loads, maps each of 39 operation names to a case number.
 * invoke looks up the name, reads the arguments in wire order, calls the servant and marshals the
 * return value. invoke casts whatever servant it is given to DataStreamImpl, so it expects the
 * object made by create(). A null return means success; otherwise the string names the exception
 * class or an unknown operation.
 */
package com.sybase.CORBA.cts;

import BCD.BinaryHelper;
import BCD.DecimalHelper;
import BCD.MoneyHelper;

import CtsComponents.ObjectDataHelper;
import CtsComponents.PropertiesHelper;

import MJD.DateHelper;
import MJD.TimeHelper;
import MJD.TimestampHelper;

import com.sybase.jaguar.server.Jaguar;

import java.util.Hashtable;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class _sk_CtsComponents_DataStream
{

	/**
	 * The static block fills this table, and afterwards invoke only reads it, so every call shares
	 * it. With Hashtable's default load factor of 0.75, a capacity of 78 gives a resize threshold
	 * of 58, which is above the 39 entries put here, so the table never rehashes. Hashtable
	 * methods are synchronized, so concurrent lookups from several calls need no extra locking.
	 */
	private static Hashtable	_methods	= new Hashtable(78);

	/**
	 * Runs once at class load, before any invoke call can reach _methods. Each number must equal
	 * the case label in invoke that handles the name. Renumbering one entry without its case would
	 * send that name to a different servant method, and the arguments would be read with the wrong
	 * types.
	 */
	static
	{
		// Getters take codes 0 to 15 and each reads a single string key. wasNull is 16 and reads
		// nothing. Codes 17 to 33 read a key followed by one more argument. Codes 34 to 37 are
		// addressed by an integer index instead of a key, and destroy is 38.
		_methods.put("getBoolean", new Integer(0));
		_methods.put("getChar", new Integer(1));
		_methods.put("getOctet", new Integer(2));
		_methods.put("getShort", new Integer(3));
		_methods.put("getUShort", new Integer(4));
		_methods.put("getLong", new Integer(5));
		_methods.put("getULong", new Integer(6));
		_methods.put("getFloat", new Integer(7));
		_methods.put("getDouble", new Integer(8));
		_methods.put("getString", new Integer(9));
		_methods.put("getBinary", new Integer(10));
		_methods.put("getDecimal", new Integer(11));
		_methods.put("getMoney", new Integer(12));
		_methods.put("getDate", new Integer(13));
		_methods.put("getTime", new Integer(14));
		_methods.put("getTimestamp", new Integer(15));
		// Apart from destroy, this is the only operation whose case reads nothing from the input
		// stream. The request carries nothing but its name.
		_methods.put("wasNull", new Integer(16));
		// setNull differs from the other setters: its second argument is an integer type code, not
		// a value of the named type.
		_methods.put("setNull", new Integer(17));
		_methods.put("setBoolean", new Integer(18));
		_methods.put("setChar", new Integer(19));
		_methods.put("setOctet", new Integer(20));
		_methods.put("setShort", new Integer(21));
		_methods.put("setUShort", new Integer(22));
		_methods.put("setLong", new Integer(23));
		_methods.put("setULong", new Integer(24));
		_methods.put("setFloat", new Integer(25));
		_methods.put("setDouble", new Integer(26));
		_methods.put("setString", new Integer(27));
		_methods.put("setBinary", new Integer(28));
		_methods.put("setDecimal", new Integer(29));
		_methods.put("setMoney", new Integer(30));
		_methods.put("setDate", new Integer(31));
		_methods.put("setTime", new Integer(32));
		_methods.put("setTimestamp", new Integer(33));
		// Properties and object data are chosen by a 32-bit index read with read_long rather than
		// by a string key. Each getter/setter pair here shares the helper that marshals its value.
		_methods.put("getProperties", new Integer(34));
		_methods.put("setProperties", new Integer(35));
		_methods.put("getObjectData", new Integer(36));
		_methods.put("setObjectData", new Integer(37));
		// 38 is the highest code. Adding an operation needs both a new name here with the next
		// free number and a matching case in invoke.
		_methods.put("destroy", new Integer(38));
	}

	/**
	 * factory method for bean allocation
	 * 
	 * @return object to be used for bean instance
	 */
	public static Object create()
	throws Exception
	{
		// Each call builds a new servant, so state held in one DataStreamImpl is not seen by
		// another made here. invoke expects this object back as its servant argument.
		return new DataStreamImpl();
	}

	/**
	 * Dispatch to invoke the correct servant method.
	 * 
	 * @param servant
	 *          reference returned by create()
	 * @param op
	 *          string representing the method to be called
	 * @param in
	 *          input stream
	 * @param out
	 *          output stream
	 * @return null if success, otherwise the name of the error
	 */
	public static String invoke(Object servant, String op, InputStream in, OutputStream out)
	{
		// The cast runs before the operation lookup and outside any try block. A servant of
		// another type therefore raises ClassCastException to whoever called invoke instead of
		// being turned into an error string.
		DataStreamImpl obj = (DataStreamImpl) servant;

		// The lookup matches the exact name, case included. For example, "getString" yields 9 and
		// "getstring" yields null. A null op makes Hashtable.get throw NullPointerException, and
		// nothing here catches it.
		Integer opnum = (Integer) _methods.get(op);

		// An unknown name returns the CORBA system exception name before anything is read from in
		// or written to out, so neither stream is touched for that request.
		if (opnum == null) { return "org.omg.CORBA.BAD_OPERATION"; }

		// The switch has no default branch, because every value in _methods has a case. Each case
		// declares its locals inside its own braces, so names such as __key can repeat. Inside a
		// case the reads must follow the order in which the arguments were written, because the
		// stream is consumed strictly in sequence.
		switch (opnum.intValue())
		{
			// Operation _get_CtsComponents_DataStream.getBoolean
			case 0 :
			{
				// in arguments

				String __key;

				// out arguments

				boolean __result;

				// One try covers reading the key, the servant call and the write. A truncated
				// request, an exception from getBoolean and a failed write all end in the same
				// catch, and the caller tells them apart only by the class name returned.
				try
				{
					// marshaling input arguments

					__key = in.read_string();

					// calling the operation
					__result = obj.getBoolean(__key);

					// marshaling output arguments

					out.write_boolean(__result);
				}
				catch (Throwable ex)
				{
					// The full stack trace goes only to the server log stream Jaguar.log. The
					// remote side learns nothing beyond the class name returned below.
					ex.printStackTrace(Jaguar.log);
					// Returning here leaves the switch before the final return null, so a non-null
					// string such as "java.lang.NullPointerException" marks the failure. The same
					// two lines end every catch in this method.
					return ex.getClass().getName();
				}
				}

				// Finishing the case without an exception falls through to the shared return null,
				// which reports success.
				break;

						// Operation _get_CtsComponents_DataStream.getChar
						case 1 :
						{
							// in arguments

							String __key;

							// out arguments

							char __result;

							// A Java char carries one character. The servant's result is written
							// with write_char exactly as returned, with no conversion in between.
							try
							{
								// marshaling input arguments

								__key = in.read_string();

								// calling the operation
								__result = obj.getChar(__key);

								// marshaling output arguments

								out.write_char(__result);
							}
							catch (Throwable ex)
							{
								ex.printStackTrace(Jaguar.log);
								return ex.getClass().getName();
							}
							}

							break;

							// Operation _get_CtsComponents_DataStream.getOctet
							case 2 :
							{
								// in arguments

								String __key;

								// out arguments

								byte __result;

								// A Java byte is signed, so the servant may return -56 for what
								// the wire treats as octet 200. write_octet sends the same eight
								// bits either way, so nothing is lost in transit.
								try
								{
									// marshaling input arguments

									__key = in.read_string();

									// calling the operation
									__result = obj.getOctet(__key);

									// marshaling output arguments

									out.write_octet(__result);
								}
								catch (Throwable ex)
								{
									ex.printStackTrace(Jaguar.log);
									return ex.getClass().getName();
								}
								}

								break;

								// Operation _get_CtsComponents_DataStream.getShort
								case 3 :
								{
									// in arguments

									String __key;

									// out arguments

									short __result;

									// An IDL short and a Java short are both 16-bit signed, so
									// every value the servant returns fits the wire type directly.
									try
									{
										// marshaling input arguments

										__key = in.read_string();

										// calling the operation
										__result = obj.getShort(__key);

										// marshaling output arguments

										out.write_short(__result);
									}
									catch (Throwable ex)
									{
										ex.printStackTrace(Jaguar.log);
										return ex.getClass().getName();
									}
									}

									break;

									// Operation _get_CtsComponents_DataStream.getUShort
									case 4 :
									{
										// in arguments

										String __key;

										// out arguments

										short __result;

										// Unsigned 16-bit values travel in a signed Java short. A
										// result of (short) -1 is sent by write_ushort as 65535.
										// getShort and getUShort share a Java type and differ only
										// in the writer used.
										try
										{
											// marshaling input arguments

											__key = in.read_string();

											// calling the operation
											__result = obj.getUShort(__key);

											// marshaling output arguments

											out.write_ushort(__result);
										}
										catch (Throwable ex)
										{
											ex.printStackTrace(Jaguar.log);
											return ex.getClass().getName();
										}
										}

										break;

										// Operation _get_CtsComponents_DataStream.getLong
										case 5 :
										{
											// in arguments

											String __key;

											// out arguments

											int __result;

											// An IDL long is 32 bits, so it maps to Java int here,
											// not to Java long. The operation can carry only
											// values in the int range.
											try
											{
												// marshaling input arguments

												__key = in.read_string();

												// calling the operation
												__result = obj.getLong(__key);

												// marshaling output arguments

												out.write_long(__result);
											}
											catch (Throwable ex)
											{
												ex.printStackTrace(Jaguar.log);
												return ex.getClass().getName();
											}
											}

											break;

											// Operation _get_CtsComponents_DataStream.getULong
											case 6 :
											{
												// in arguments

												String __key;

												// out arguments

												int __result;

												// The same 32 bits as getLong, written with
												// write_ulong instead. An int of -1 from the servant
												// reaches the other side as 4294967295.
												try
												{
													// marshaling input arguments

													__key = in.read_string();

													// calling the operation
													__result = obj.getULong(__key);

													// marshaling output arguments

													out.write_ulong(__result);
												}
												catch (Throwable ex)
												{
													ex.printStackTrace(Jaguar.log);
													return ex.getClass().getName();
												}
												}

												break;

												// Operation _get_CtsComponents_DataStream.getFloat
												case 7 :
												{
													// in arguments

													String __key;

													// out arguments

													float __result;

													// A float is written as a 32-bit value and a double
													// below as 64 bits. The two getters are not
													// interchangeable on the wire.
													try
													{
														// marshaling input arguments

														__key = in.read_string();

														// calling the operation
														__result = obj.getFloat(__key);

														// marshaling output arguments

														out.write_float(__result);
													}
													catch (Throwable ex)
													{
														ex.printStackTrace(Jaguar.log);
														return ex.getClass().getName();
													}
													}

													break;

													// Operation _get_CtsComponents_DataStream.getDouble
													case 8 :
													{
														// in arguments

														String __key;

														// out arguments

														double __result;

														try
														{
															// marshaling input arguments

															__key = in.read_string();

															// calling the operation
															__result = obj.getDouble(__key);

															// marshaling output arguments

															out.write_double(__result);
														}
														catch (Throwable ex)
														{
															ex.printStackTrace(Jaguar.log);
															return ex.getClass().getName();
														}
														}

														break;

														// Operation _get_CtsComponents_DataStream.getString
														case 9 :
														{
															// in arguments

															String __key;

															// out arguments

															String __result;

															// The string is written exactly as the servant
															// returns it. The key read before it is also a
															// string, but it travels in the request, not the
															// reply.
															try
															{
																// marshaling input arguments

																__key = in.read_string();

																// calling the operation
																__result = obj.getString(__key);

																// marshaling output arguments

																out.write_string(__result);
															}
															catch (Throwable ex)
															{
																ex.printStackTrace(Jaguar.log);
																return ex.getClass().getName();
															}
															}

															break;

															// Operation _get_CtsComponents_DataStream.getBinary
															case 10 :
															{
																// in arguments

																String __key;

																// out arguments

																byte[] __result;

																// Byte arrays are written with BinaryHelper rather
																// than a primitive writer, so how the bytes are
																// framed on the wire is up to that helper. setBinary
																// in case 28 reads with the same helper, which keeps
																// the two directions symmetric.
																try
																{
																	// marshaling input arguments

																	__key = in.read_string();

																	// calling the operation
																	__result = obj.getBinary(__key);

																	// marshaling output arguments

																	BinaryHelper.write(out, __result);
																}
																catch (Throwable ex)
																{
																	ex.printStackTrace(Jaguar.log);
																	return ex.getClass().getName();
																}
																}

																break;

																// Operation _get_CtsComponents_DataStream.getDecimal
																case 11 :
																{
																	// in arguments

																	String __key;

																	// No result local is kept. The servant's value goes
																	// straight into DecimalHelper.write, so a failure in
																	// either the call or the write reaches this catch
																	// with no partial state left here.
																	try
																	{
																		// marshaling input arguments

																		__key = in.read_string();

																		// calling the operation and marshaling the result
																		DecimalHelper.write(out, obj.getDecimal(__key));
																	}
																	catch (Throwable ex)
																	{
																		ex.printStackTrace(Jaguar.log);
																		return ex.getClass().getName();
																	}
																	}

																	break;

																	// Operation _get_CtsComponents_DataStream.getMoney
																	case 12 :
																	{
																		// in arguments

																		String __key;

																		// Money uses MoneyHelper rather than DecimalHelper.
																		// This getter stays paired with setMoney in case 30,
																		// which reads with the same helper, just as
																		// getDecimal pairs with case 29.
																		try
																		{
																			// marshaling input arguments

																			__key = in.read_string();

																			// calling the operation and marshaling the result
																			MoneyHelper.write(out, obj.getMoney(__key));
																		}
																		catch (Throwable ex)
																		{
																			ex.printStackTrace(Jaguar.log);
																			return ex.getClass().getName();
																		}
																		}

																		break;

																		// Operation _get_CtsComponents_DataStream.getDate
																		case 13 :
																		{
																			// in arguments

																			String __key;

																			// out arguments

																			MJD.Date __result;

																			// Date, time and timestamp use their own MJD types
																			// and helpers in cases 13 to 15. The setters in
																			// cases 31 to 33 read them back with the matching
																			// helper for each type.
																			try
																			{
																				// marshaling input arguments

																				__key = in.read_string();

																				// calling the operation
																				__result = obj.getDate(__key);

																				// marshaling output arguments

																				DateHelper.write(out, __result);
																			}
																			catch (Throwable ex)
																			{
																				ex.printStackTrace(Jaguar.log);
																				return ex.getClass().getName();
																			}
																			}

																			break;

																			// Operation _get_CtsComponents_DataStream.getTime
																			case 14 :
																			{
																				// in arguments

																				String __key;

																				// out arguments

																				MJD.Time __result;

																				try
																				{
																					// marshaling input arguments

																					__key = in.read_string();

																					// calling the operation
																					__result = obj.getTime(__key);

																					// marshaling output arguments

																					TimeHelper.write(out, __result);
																				}
																				catch (Throwable ex)
																				{
																					ex.printStackTrace(Jaguar.log);
																					return ex.getClass().getName();
																				}
																				}

																				break;

																				// Operation _get_CtsComponents_DataStream.getTimestamp
																				case 15 :
																				{
																					// in arguments

																					String __key;

																					// out arguments

																					MJD.Timestamp __result;

																					try
																					{
																						// marshaling input arguments

																						__key = in.read_string();

																						// calling the operation
																						__result = obj.getTimestamp(__key);

																						// marshaling output arguments

																						TimestampHelper.write(out, __result);
																					}
																					catch (Throwable ex)
																					{
																						ex.printStackTrace(Jaguar.log);
																						return ex.getClass().getName();
																					}
																					}

																					break;

																					// Operation _get_CtsComponents_DataStream.wasNull
																					case 16 :
																					{
																						// out arguments

																						boolean __result;

																						// Nothing is read before the call. All the servant's
																						// answer depends on is its own state, and the
																						// boolean it returns is the only thing written to
																						// the reply.
																						try
																						{
																							// calling the operation
																							__result = obj.wasNull();

																							// marshaling output arguments

																							out.write_boolean(__result);
																						}
																						catch (Throwable ex)
																						{
																							ex.printStackTrace(Jaguar.log);
																							return ex.getClass().getName();
																						}
																						}

																						break;

																						// Operation _get_CtsComponents_DataStream.setNull
																						case 17 :
																						{
																							// in arguments

																							String __key;
																							// Only the key and this 32-bit code are read. Unlike
																							// the other setters, no value of a data type follows
																							// on the wire.
																							int __sqlType;

																							try
																							{
																								// marshaling input arguments

																								__key = in.read_string();
																								// The type code follows the key on the wire.
																								// Swapping these two reads would parse the key's
																								// bytes as an integer and misalign the rest of the
																								// request.
																								__sqlType = in.read_long();

																								// Setters return nothing, so nothing is written to
																								// out. The null return at the end of invoke is the
																								// only sign of success.
																								obj.setNull(__key, __sqlType);
																							}
																							catch (Throwable ex)
																							{
																								ex.printStackTrace(Jaguar.log);
																								return ex.getClass().getName();
																							}
																							}

																							break;

																							// Operation _get_CtsComponents_DataStream.setBoolean
																							case 18 :
																							{
																								// in arguments

																								String __key;
																								boolean __val;

																								try
																								{
																									// marshaling input arguments

																									__key = in.read_string();
																									// read_boolean takes the value only after the key
																									// has been consumed. Reading the value first would
																									// interpret the key's length prefix as the boolean.
																									__val = in.read_boolean();

																									obj.setBoolean(__key, __val);
																								}
																								catch (Throwable ex)
																								{
																									ex.printStackTrace(Jaguar.log);
																									return ex.getClass().getName();
																								}
																								}

																								break;

																								// Operation _get_CtsComponents_DataStream.setChar
																								case 19 :
																								{
																									// in arguments

																									String __key;
																									char __val;

																									try
																									{
																										// marshaling input arguments

																										__key = in.read_string();
																										// read_char takes one character after the key. The
																										// stream offers no type tag, so the types rely on
																										// both sides keeping the same order and types.
																										__val = in.read_char();

																										obj.setChar(__key, __val);
																									}
																									catch (Throwable ex)
																									{
																										ex.printStackTrace(Jaguar.log);
																										return ex.getClass().getName();
																									}
																									}

																									break;

																									// Operation _get_CtsComponents_DataStream.setOctet
																									case 20 :
																									{
																										// in arguments

																										String __key;
																										byte __value;

																										try
																										{
																											// marshaling input arguments

																											__key = in.read_string();
																											// An octet above 127 on the wire arrives as a
																											// negative Java byte; for example, 255 becomes -1
																											// before setOctet sees it.
																											__value = in.read_octet();

																											obj.setOctet(__key, __value);
																										}
																										catch (Throwable ex)
																										{
																											ex.printStackTrace(Jaguar.log);
																											return ex.getClass().getName();
																										}
																										}

																										break;

																										// Operation _get_CtsComponents_DataStream.setShort
																										case 21 :
																										{
																											// in arguments

																											String __key;
																											short __val;

																											try
																											{
																												// marshaling input arguments

																												__key = in.read_string();
																												// A signed 16-bit read. Every value of the IDL short
																												// range fits a Java short without change.
																												__val = in.read_short();

																												obj.setShort(__key, __val);
																											}
																											catch (Throwable ex)
																											{
																												ex.printStackTrace(Jaguar.log);
																												return ex.getClass().getName();
																											}
																											}

																											break;

																											// Operation _get_CtsComponents_DataStream.setUShort
																											case 22 :
																											{
																												// in arguments

																												String __key;
																												short __val;

																												try
																												{
																													// marshaling input arguments

																													__key = in.read_string();
																													// read_ushort yields the raw 16 bits as a signed
																													// short. A sent 65535 therefore reaches setUShort as
																													// -1.
																													__val = in.read_ushort();

																													obj.setUShort(__key, __val);
																												}
																												catch (Throwable ex)
																												{
																													ex.printStackTrace(Jaguar.log);
																													return ex.getClass().getName();
																												}
																												}

																												break;

																												// Operation _get_CtsComponents_DataStream.setLong
																												case 23 :
																												{
																													// in arguments

																													String __key;
																													int __val;

																													try
																													{
																														// marshaling input arguments

																														__key = in.read_string();
																														// A 32-bit IDL long read into a Java int, matching
																														// the type getLong writes in case 5.
																														__val = in.read_long();

																														obj.setLong(__key, __val);
																													}
																													catch (Throwable ex)
																													{
																														ex.printStackTrace(Jaguar.log);
																														return ex.getClass().getName();
																													}
																													}

																													break;

																													// Operation _get_CtsComponents_DataStream.setULong
																													case 24 :
																													{
																														// in arguments

																														String __key;
																														int __val;

																														try
																														{
																															// marshaling input arguments

																															__key = in.read_string();
																															// As with the unsigned short case, the bits are kept
																															// but the Java sign is not. A wire value of
																															// 4294967295 arrives at setULong as int -1.
																															__val = in.read_ulong();

																															obj.setULong(__key, __val);
																														}
																														catch (Throwable ex)
																														{
																															ex.printStackTrace(Jaguar.log);
																															return ex.getClass().getName();
																														}
																														}

																														break;

																														// Operation _get_CtsComponents_DataStream.setFloat
																														case 25 :
																														{
																															// in arguments

																															String __key;
																															float __val;

																															try
																															{
																																// marshaling input arguments

																																__key = in.read_string();
																																// A 32-bit float read. A value written as a double
																																// would not be read correctly here, since the widths
																																// differ.
																																__val = in.read_float();

																																obj.setFloat(__key, __val);
																															}
																															catch (Throwable ex)
																															{
																																ex.printStackTrace(Jaguar.log);
																																return ex.getClass().getName();
																															}
																															}

																															break;

																															// Operation _get_CtsComponents_DataStream.setDouble
																															case 26 :
																															{
																																// in arguments

																																String __key;
																																double __val;

																																try
																																{
																																	// marshaling input arguments

																																	__key = in.read_string();
																																	// A 64-bit double read, the counterpart of
																																	// write_double in case 8.
																																	__val = in.read_double();

																																	obj.setDouble(__key, __val);
																																}
																																catch (Throwable ex)
																																{
																																	ex.printStackTrace(Jaguar.log);
																																	return ex.getClass().getName();
																																}
																																}

																																break;

																																// Operation _get_CtsComponents_DataStream.setString
																																case 27 :
																																{
																																	// in arguments

																																	String __key;
																																	String __val;

																																	try
																																	{
																																		// marshaling input arguments

																																		__key = in.read_string();
																																		// Key and value are both strings read by the same
																																		// call, so only their order tells them apart. The
																																		// first string read is always the key.
																																		__val = in.read_string();

																																		obj.setString(__key, __val);
																																	}
																																	catch (Throwable ex)
																																	{
																																		ex.printStackTrace(Jaguar.log);
																																		return ex.getClass().getName();
																																	}
																																	}

																																	break;

																																	// Operation _get_CtsComponents_DataStream.setBinary
																																	case 28 :
																																	{
																																		// in arguments

																																		String __key;
																																		byte[] __val;

																																		try
																																		{
																																			// marshaling input arguments

																																			__key = in.read_string();
																																			// Binary input goes through BinaryHelper, the helper
																																			// that writes getBinary results. Both directions
																																			// therefore agree on how a byte array is framed.
																																			__val = BinaryHelper.read(in);

																																			obj.setBinary(__key, __val);
																																		}
																																		catch (Throwable ex)
																																		{
																																			ex.printStackTrace(Jaguar.log);
																																			return ex.getClass().getName();
																																		}
																																		}

																																		break;

																																		// Operation _get_CtsComponents_DataStream.setDecimal
																																		case 29 :
																																		{
																																			// in arguments

																																			String __key;

																																			try
																																			{
																																				// marshaling input arguments

																																				__key = in.read_string();

																																				// The value is read inside the argument list after
																																				// the key has already been consumed on the line
																																				// above, so the wire order stays key, then decimal.
																																				obj.setDecimal(__key, DecimalHelper.read(in));
																																			}
																																			catch (Throwable ex)
																																			{
																																				ex.printStackTrace(Jaguar.log);
																																				return ex.getClass().getName();
																																			}
																																			}

																																			break;

																																			// Operation _get_CtsComponents_DataStream.setMoney
																																			case 30 :
																																			{
																																				// in arguments

																																				String __key;

																																				try
																																				{
																																					// marshaling input arguments

																																					__key = in.read_string();

																																					// As in setDecimal, the key is consumed first and
																																					// the money value is read inline while the servant
																																					// call is being built.
																																					obj.setMoney(__key, MoneyHelper.read(in));
																																				}
																																				catch (Throwable ex)
																																				{
																																					ex.printStackTrace(Jaguar.log);
																																					return ex.getClass().getName();
																																				}
																																				}

																																				break;

																																				// Operation _get_CtsComponents_DataStream.setDate
																																				case 31 :
																																				{
																																					// in arguments

																																					String __key;
																																					MJD.Date __val;

																																					try
																																					{
																																						// marshaling input arguments

																																						__key = in.read_string();
																																						// DateHelper reads the whole date value as one unit.
																																						// Its fields must match what getDate writes with
																																						// DateHelper.write in case 13.
																																						__val = DateHelper.read(in);

																																						obj.setDate(__key, __val);
																																					}
																																					catch (Throwable ex)
																																					{
																																						ex.printStackTrace(Jaguar.log);
																																						return ex.getClass().getName();
																																					}
																																					}

																																					break;

																																					// Operation _get_CtsComponents_DataStream.setTime
																																					case 32 :
																																					{
																																						// in arguments

																																						String __key;
																																						MJD.Time __val;

																																						try
																																						{
																																							// marshaling input arguments

																																							__key = in.read_string();
																																							// TimeHelper mirrors the write in case 14, so a time
																																							// written by getTime can be sent back through
																																							// setTime unchanged.
																																							__val = TimeHelper.read(in);

																																							obj.setTime(__key, __val);
																																						}
																																						catch (Throwable ex)
																																						{
																																							ex.printStackTrace(Jaguar.log);
																																							return ex.getClass().getName();
																																						}
																																						}

																																						break;

																																						// Operation _get_CtsComponents_DataStream.setTimestamp
																																						case 33 :
																																						{
																																							// in arguments

																																							String __key;
																																							MJD.Timestamp __val;

																																							try
																																							{
																																								// marshaling input arguments

																																								__key = in.read_string();
																																								// TimestampHelper reads the value after the key. A
																																								// failure inside the helper ends in the catch below,
																																								// and setTimestamp is not called.
																																								__val = TimestampHelper.read(in);

																																								obj.setTimestamp(__key, __val);
																																							}
																																							catch (Throwable ex)
																																							{
																																								ex.printStackTrace(Jaguar.log);
																																								return ex.getClass().getName();
																																							}
																																							}

																																							break;

																																							// Operation _get_CtsComponents_DataStream.getProperties
																																							case 34 :
																																							{
																																								// in arguments

																																								int __index;

																																								// The index is a plain 32-bit int. No range check is
																																								// made here, so any bounds handling is left to
																																								// getProperties in the servant.
																																								try
																																								{
																																									// marshaling input arguments

																																									__index = in.read_long();

																																									// calling the operation and marshaling the result
																																									PropertiesHelper.write(out, obj.getProperties(__index));
																																								}
																																								catch (Throwable ex)
																																								{
																																									ex.printStackTrace(Jaguar.log);
																																									return ex.getClass().getName();
																																								}
																																								}

																																								break;

																																								// Operation _get_CtsComponents_DataStream.setProperties
																																								case 35 :
																																								{
																																									// in arguments

																																									int __index;

																																									try
																																									{
																																										// marshaling input arguments

																																										__index = in.read_long();

																																										// The index is read first, then the properties value
																																										// through PropertiesHelper, the helper that writes
																																										// getProperties results in case 34.
																																										obj.setProperties(__index, PropertiesHelper.read(in));
																																									}
																																									catch (Throwable ex)
																																									{
																																										ex.printStackTrace(Jaguar.log);
																																										return ex.getClass().getName();
																																									}
																																									}

																																									break;

																																									// Operation _get_CtsComponents_DataStream.getObjectData
																																									case 36 :
																																									{
																																										// in arguments

																																										int __index;

																																										// The same integer addressing as getProperties. The
																																										// object data is marshaled by ObjectDataHelper
																																										// rather than a primitive writer.
																																										try
																																										{
																																											// marshaling input arguments

																																											__index = in.read_long();

																																											// calling the operation and marshaling the result
																																											ObjectDataHelper.write(out, obj.getObjectData(__index));
																																										}
																																										catch (Throwable ex)
																																										{
																																											ex.printStackTrace(Jaguar.log);
																																											return ex.getClass().getName();
																																										}
																																										}

																																										break;

																																										// Operation _get_CtsComponents_DataStream.setObjectData
																																										case 37 :
																																										{
																																											// in arguments

																																											int __index;

																																											try
																																											{
																																												// marshaling input arguments

																																												__index = in.read_long();

																																												// The index comes before the object data on the
																																												// wire. Reading the data first would consume the
																																												// index as part of the object data.
																																												obj.setObjectData(__index, ObjectDataHelper.read(in));
																																											}
																																											catch (Throwable ex)
																																											{
																																												ex.printStackTrace(Jaguar.log);
																																												return ex.getClass().getName();
																																											}
																																											}

																																											break;

																																											// Operation _get_CtsComponents_DataStream.destroy
																																											case 38 :
																																											{
																																												try
																																												{
																																													// Nothing is read or written around this call.
																																													// invoke keeps no per-servant state of its own, so
																																													// whatever destroy does is confined to
																																													// DataStreamImpl.
																																													obj.destroy();
																																												}
																																												catch (Throwable ex)
																																												{
																																													ex.printStackTrace(Jaguar.log);
																																													return ex.getClass().getName();
																																												}
																																												}

																																												break;
		}

		// Reached only when a case finishes without an exception. The other returns in this method
		// hand back a class name or the BAD_OPERATION name, so null alone means success.
		return null;
	}
}
