/*
 * Runs the loan calculation when the calculate button is tapped. It hides the keyboard and checks
 * the three inputs for emptiness and number format. It then copies the parsed values into the
 * activity's Loan object and fields, fills the four result views, and sets the calculated flag
 * that the copy and share listeners check before they build their text. On bad input it clears the
 * flag and calls resetValues, then shows a toast naming the problem.
 */
package app.listener;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;

public final class CalculateLoanListener implements View.OnClickListener {

    public final LoanCalculator activity;

    public CalculateLoanListener(final LoanCalculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        final LoanCalculator activity = this.activity;
        activity.calcButton.startAnimation(activity.buttonAnimation);

        if (view != null) {
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; requireNonNull makes a
            // missing service fail at once with a NullPointerException.
            final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
            Objects.requireNonNull(inputMethodManager);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        // matches("") is true only for an empty string, so a field holding only spaces passes this
        // check and is refused by the parse step below.
        if (activity.loanAmountInput.getText().toString().matches("") || activity.loanTenureInput.getText().toString().matches("") || activity.interestRateInput.getText().toString().matches("")) {
            activity.calculated = false;
            activity.resetValues();
            // The checks run in the order amount, rate, term, so only the first empty field in
            // that order is named.
            if (activity.loanAmountInput.getText().toString().matches("")) {
                Toast.makeText(activity, "Please, Enter loan amount.", Toast.LENGTH_SHORT).show();
            } else if (activity.interestRateInput.getText().toString().matches("")) {
                Toast.makeText(activity, "Please, Enter Interest Rate.", Toast.LENGTH_SHORT).show();
            } else if (activity.loanTenureInput.getText().toString().matches("")) {
                Toast.makeText(activity, "Please, Enter Loan Term.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "Invalid input", Toast.LENGTH_SHORT).show();
            }
        } else {
            double principal;
            int termMonths;
            double annualRate;
            try {
                principal = Double.parseDouble(activity.loanAmountInput.getText().toString());
                termMonths = Integer.parseInt(activity.loanTenureInput.getText().toString());
                annualRate = Double.parseDouble(activity.interestRateInput.getText().toString());
            } catch (NumberFormatException e) {
                // A value that is not a number, such as "." alone or a term of 12.5, is refused.
                activity.calculated = false;
                activity.resetValues();
                Toast.makeText(activity, "Invalid input", Toast.LENGTH_SHORT).show();
                return;
            }

            activity.calculator.principal = principal;
            activity.calculator.termMonths = termMonths;
            activity.calculator.annualRate = annualRate;
            activity.loanAmount = principal;
            activity.interestRate = annualRate;
            activity.termMonths = termMonths;
            // calculateEmi returns 0 when the term or the rate is zero; otherwise it returns the
            // EMI rounded to two decimals. Example: 100000 at 12% over 12 months gives a monthly
            // rate of 0.01 and an EMI of 8884.88.
            activity.emi = activity.calculator.calculateEmi();
            // The total is the term times the rounded EMI: 12 × 8884.88 = 106618.56 for the
            // example above. calculateEmi is called again here and returns the same value, because
            // the inputs have not changed.
            activity.totalPayment = activity.calculator.termMonths * activity.calculator.calculateEmi();
            activity.principal = activity.loanAmount;
            // The interest is the total payment minus the principal, rounded to two decimals:
            // 106618.56 − 100000 = 6618.56.
            activity.interestPayable = Math.round(((activity.calculator.termMonths * activity.calculator.calculateEmi()) - activity.calculator.principal) * 100) / 100.0;
            activity.total = activity.calculator.calculateEmi();

            // "#0.##" keeps at least one integer digit and at most two decimals and drops trailing
            // zeros, so 6618.50 shows as 6618.5.
            final DecimalFormat decimalFormat = new DecimalFormat("#0.##");

            activity.emiView.setText(decimalFormat.format(activity.emi));
            activity.totalPaymentView.setText(decimalFormat.format(activity.totalPayment));
            activity.principalView.setText(decimalFormat.format(activity.principal));
            activity.interestPaidView.setText(decimalFormat.format(activity.interestPayable));
            // The flag is set last, after every result view is filled; the copy and share
            // listeners refuse to act until it is true.
            activity.calculated = true;
        }
    }
}
