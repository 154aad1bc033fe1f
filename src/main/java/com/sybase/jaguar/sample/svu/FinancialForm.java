/*
 * Window in which a student pays. It shows the fee, balance and payment history that its
 * SVUFinance component returns, and sends a new payment built from the amount and description
 * fields. setComponent must supply the component before create, because createTheForm ends by
 * calling refresh, which reads all three values from it. The Make Payment button reaches
 * handleSubmit through actionPerformed; handleSubmit writes the payment, clears the fields,
 * reports to the parent and refreshes. Close disposes the window through destroy.
 */
package com.sybase.jaguar.sample.svu;

/**
 * Financial services: the fee of the student's courses, the account's balance, the payments
 * made, and a new payment (handleSubmit).
 */
class FinancialForm extends SVUForm
{
    /**
     * Set by setComponent; it must be in place before create, or refresh has nothing to read from.
     */
    protected SVUFinance finance;
    protected java.awt.Label label_fee = new java.awt.Label();
    protected java.awt.Label label_balance = new java.awt.Label();
    protected java.awt.List lb_history = new java.awt.List();
    protected java.awt.TextField textf_amount = new java.awt.TextField();
    protected java.awt.TextField textf_description = new java.awt.TextField();
    protected java.awt.Button cb_pay = new java.awt.Button("Make Payment");
    protected java.awt.Button cb_close = new java.awt.Button("Close");

    FinancialForm()
    {
        super("Financial Services", "financial");
    }

    public void setComponent(SVUFinance component)
    {
        finance = component;
    }

    /**
     * The width and height are dialog units that the parent converts to pixels, not pixels.
     */
    public boolean create() throws Exception
    {
        return create(260, 160);
    }

    protected boolean createTheForm() throws Exception
    {
        label("Fee:", 10, 8, 40);
        place(label_fee, 50, 8, 70, 12);
        label("Balance:", 130, 8, 40);
        place(label_balance, 170, 8, 80, 12);
        label("Payments:", 10, 24, 80);
        place(lb_history, 10, 38, 240, 64);
        label("Amount", 10, 108, 40);
        place(textf_amount, 55, 108, 60, 13);
        label("Description", 10, 125, 45);
        place(textf_description, 55, 125, 125, 13);
        place(cb_pay, 190, 108, 60, 16);
        place(cb_close, 190, 136, 60, 16);
        // Fills the labels and list before SVUForm.create makes the window visible.
        refresh();
        return true;
    }

    private void refresh() throws Exception
    {
        label_fee.setText(String.valueOf(finance.getFee()));
        label_balance.setText(String.valueOf(finance.getBalance()));
        fill(lb_history, finance.getFinancialHistory());
    }

    /**
     * Makes the payment that the form holds, dated today; nothing when no amount is given.
     */
    public void handleSubmit()
    {
        // Trimmed, so an amount of only spaces counts as empty and sends nothing.
        String amount = textf_amount.getText().trim();
        if (amount.length() == 0)
            return;
        try {
            // java.sql.Date.toString gives yyyy-mm-dd, the form that the finance bean parses back
            // with Date.valueOf. A non-numeric amount such as "abc" makes parseFloat throw, which
            // the catch below reports.
            finance.setFinancialData(new java.sql.Date(System.currentTimeMillis()).toString(),
                                     Float.parseFloat(amount), textf_description.getText());
            // The fields are cleared only after the payment call returned, so a failed payment
            // keeps the input for another try.
            textf_amount.setText("");
            textf_description.setText("");
            _parent.setMessage("Payment of " + amount + " made");
            // Refreshes the labels and list so they show the lowered balance and the new history
            // line.
            refresh();
        }
        catch (Exception e) {
            error("Payment not made", e);
        }
    }

    public void actionPerformed(java.awt.event.ActionEvent event)
    {
        // place registered this form as the listener of both buttons, so the event's source tells
        // them apart.
        if (event.getSource() == cb_pay)
            handleSubmit();
        else if (event.getSource() == cb_close)
            destroy();
    }
}
