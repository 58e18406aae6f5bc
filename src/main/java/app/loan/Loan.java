package app.loan;

public class Loan {

    /** the loan amount */
    public double principal;

    /** the number of monthly installments for this loan */
    public int termMonths;

    /** interest rate */
    public double annualRate;

    /**
     *
     * @return calculated EMI
     */
    public double calculateEmi(){
        // Stays 0.0 when the term or rate is zero; a zero rate does not fall back to principal
        // divided by term.
        double emi = 0.0;
        // check whether the term and/or the annual interest is 0,
        // otherwise we'll get a /0 later...
        if (this.termMonths != 0 && this.annualRate != 0.0) {
            double ar = this.annualRate / (12.00 * 100.00); // monthly rate as a fraction, 12% p.a. = 0.01
            double tmp = Math.pow((ar + 1), this.termMonths);
            // Example: 100000 at 12% for 12 months gives 8884.88.
            emi = this.principal * ar / (1 - (1 / tmp));
            // round to two decimal places
            emi = (double)Math.round(emi * 100) / 100.00;
        }
        return emi;
    }

    @Override
    public String toString() {

        return this.principal + "," + this.termMonths + "," + this.annualRate;
    }
}
