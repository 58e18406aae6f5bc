/*
 * Shares the last loan calculation as plain text through the system chooser, or shows a toast
 * asking for a calculation first when the calculated flag is false. The text is the same summary
 * the copy action builds, with the attribution line at the end.
 */
package app.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.text.DecimalFormat;

import nikhil.nixify.satbarautaramaharashtra.Activities.LoanCalculator;
import nikhil.nixify.satbarautaramaharashtra.R;

public final class ShareLoanListener implements View.OnClickListener {

    public final LoanCalculator activity;

    public ShareLoanListener(final LoanCalculator activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final LoanCalculator activity = this.activity;
        activity.shareCard.startAnimation(activity.buttonAnimation);
        String s;
        // CalculateLoanListener sets this flag only after it has filled every result field, so the
        // shared figures match the last accepted inputs.
        if (activity.calculated) {
            final Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            // "#0.##" gives at most two decimals and no trailing zeros, so 8884.80 shows as
            // 8884.8.
            final DecimalFormat decimalFormat = new DecimalFormat("#0.##");

            // The amount and rate print as raw doubles, such as 100000.0.
            s = new StringBuilder("Loan Amount : " + activity.loanAmount +
                            " ₹\nInterest Rate : " + activity.interestRate +
                            " p.a.\nLoan Term : " + activity.termMonths + " Months" +
                            "\n\nMonthly EMI : ").append(decimalFormat.format(activity.emi))
                    .append(" ₹\nInterest Payable : ").append(decimalFormat.format(activity.interestPayable)).append(" ₹\nPrincipal : ").append(decimalFormat.format(activity.principal)).append(" ₹\nTotal Payment : ").append(decimalFormat.format(activity.totalPayment)).append(" ₹\n\n\nLoan calculated with help of : ").append(activity.context.getResources().getString(R.string.share_additional_features)).toString();

            // The subject and text use the string values of Intent.EXTRA_SUBJECT and EXTRA_TEXT;
            // the text carries the whole summary.
            intent.putExtra("android.intent.extra.SUBJECT", "Satbara Utara Maharashtra");
            intent.putExtra("android.intent.extra.TEXT", s);

            // createChooser makes the system show the app picker on each share.
            activity.startActivity(Intent.createChooser(intent, "Satbara Utara Maharashtra"));
        } else {
            Toast.makeText(activity.context, "Calculate loan first !!!", Toast.LENGTH_SHORT).show();

        }
    }
}
