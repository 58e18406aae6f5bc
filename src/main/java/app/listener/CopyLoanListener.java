/*
 * Copies a text summary of the last loan calculation to the clipboard, or shows a toast asking for
 * a calculation first when the calculated flag is false. The summary reads the inputs and results
 * that CalculateLoanListener stored on the activity, so it can be built only after a successful
 * calculation.
 */
package app.listener;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.util.Objects;

import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class CopyLoanListener implements View.OnClickListener {

    public final LoanCalculator activity;

    public CopyLoanListener(final LoanCalculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final LoanCalculator activity = this.activity;
        activity.copyCard.startAnimation(activity.buttonAnimation);
        // CalculateLoanListener clears this flag on empty or unparsable input, so after a refused
        // entry the older stored results are not copied.
        if (activity.calculated) {

            final DecimalFormat decimalFormat = new DecimalFormat("#0.##");
            // The amount, rate and term are joined as raw numbers, so an amount shows as 100000.0,
            // while the four results go through "#0.##" and show as, for example, 8884.88 and
            // 6618.56.
            final String string = new StringBuilder("Loan Amount : " + activity.loanAmount +
                            " ₹\nInterest Rate : " + activity.interestRate +
                            " p.a.\nLoan Term : " + activity.termMonths + " Months" +
                            "\n\nMonthly EMI : ").append(decimalFormat.format(activity.emi))
                    .append(" ₹\nInterest Payable : ").append(decimalFormat.format(activity.interestPayable))
                    .append(" ₹\nPrincipal : ").append(decimalFormat.format(activity.principal))
                    .append(" ₹\nTotal Payment : ").append(decimalFormat.format(activity.totalPayment))
                    .append(" ₹\n").toString();

            // "clipboard" is the value of Context.CLIPBOARD_SERVICE; requireNonNull below stops
            // with a NullPointerException if the manager is unavailable.
            final ClipboardManager clipboardManager = (ClipboardManager)activity.getSystemService("clipboard");

            // The clip holds the summary plus an attribution line from string resources; the toast
            // below shows only the summary.
            final ClipData primaryClip = ClipData.newPlainText("Recent", new StringBuilder(string).append("\n\nLoan calculated with help of : ")
                    .append(activity.context.getResources().getString(R.string.share_additional_features)).toString());

            Objects.requireNonNull(clipboardManager);
            clipboardManager.setPrimaryClip(primaryClip);
            Toast.makeText(activity.context, "Copied to clipboard !!!\n" + string, Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(activity.context, "Calculate loan first !!!", Toast.LENGTH_SHORT).show();

        }
    }
}
