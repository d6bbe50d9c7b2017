/*
 * Builds the app's modal dialogs: a three-reason video report picker that hands the chosen reason
 * to a Yes/No confirmation, and a rating prompt. Confirming a report only records a tracker event.
 * The rating prompt stamps when it was shown, skips itself for users saved as positive raters, and
 * otherwise stores the rating outcome in that same preference and posts written feedback when
 * online.
 */
package utils.Dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.codemybrainsout.ratingdialog.RatingDialog;

import http.Baseparser;
import http.Constants;
import http.HttpConstants;
import http.HttpsAsyncTask;
import http.PrefrenceUtil;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class DialogsUtils {

    /**
     * Picking a reason opens a confirmation rather than reporting at once, so each tracked report
     * needs two taps. videoname is appended with no separator; for example "abc" under case 1
     * gives "report_fakeabc".
     */
    public static void showReportOptions(final Context context, final String videoname) {

        final CharSequence[] reasons = {"Live Channel not working", "This video has fake content", "This Video contains abusive content"};

        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle("Report this video");
        adb.setIcon(R.drawable.ic_report_black_24dp);
        // The value of which is the index into reasons, so reordering the array means reordering
        // these cases.
        adb.setItems(reasons, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showReportConfirmation(context, "Are you sure this is live video and not working correctly ?", "Report-live", "report_live" + videoname);
                        break;
                    case 1:
                        showReportConfirmation(context, "Are you sure that this has fake content ?", "Report-fake", "report_fake" + videoname);
                        break;
                    case 2:
                        showReportConfirmation(context, "Are you sure that this video contain abusive content ?", "Report-abusive", "report_abusive" + videoname);
                        break;

                }
            }
        });
        adb.show();
    }

    /**
     * Only Yes records anything; No has no listener and just dismisses, so cancelled reports leave
     * no event. reportTitle and reportVideo pass to the tracker unchanged.
     */
    public static void showReportConfirmation(Context context, String titlemessage, final String reportTitle, final String reportVideo) {
        new AlertDialog.Builder(context)
                .setMessage(titlemessage)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                    public void onClick(DialogInterface dialog, int whichButton) {
                        CommonMethods.setTracker(reportTitle, reportVideo);
                    }

                })


                .setNegativeButton("No", null)
                .show();

    }

    public static void ShowRatingDialig(final Context ctx, String message) {
        // The timestamp is saved before the positive-rating check, so it is refreshed on every
        // call even when no dialog appears; it is stored as a string of epoch milliseconds.
        PrefrenceUtil.savePrefrence(ctx, Constants.PREFS_KEY_TIME_RATING_DIALOG, "" + System.currentTimeMillis());

        // A stored positive rating suppresses the dialog on every call until that flag is set back
        // to false; only a tracker event is sent.
        if (PrefrenceUtil.getPreferenceBoolean(ctx, Constants.PREFS_KEY_POSITIVE_RATING)) {
            CommonMethods.setTracker("Positive Rating User", "User with positive rating");
        } else {

            CommonMethods.setTracker("New Rating shown", "new rating dilaog");
            // The threshold of 4 given to the library reaches the listener as thresholdCleared,
            // but the listener ignores that flag and applies its own rating > 3 test.
            RatingDialog ratingDialog = new RatingDialog.Builder(ctx)
                    .threshold(4)
                    .session(1)
                    .title(message)
                    .playstoreUrl("https://play.google.com/store/apps/details?id=pk.drasanix.pknews")
                    .ratingBarBackgroundColor(R.color.grey_200)
                    .feedbackTextColor(R.color.primaryDark)
                    .ratingBarColor(R.color.primaryDark)

                    .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float rating, boolean thresholdCleared) {
                            Log.d("ratin", "" + rating);
                            // Ratings above 3, such as 4.0 or 5.0, mark the user positive and hide
                            // the dialog on later calls; 3.0 or lower writes false, so it can show
                            // again.
                            if (rating > 3) {
                                CommonMethods.setTracker("Positive Rating", "" + rating);
                                PrefrenceUtil.savePrefrenceBoolean(ctx, Constants.PREFS_KEY_POSITIVE_RATING, true);

                            } else {

                                PrefrenceUtil.savePrefrenceBoolean(ctx, Constants.PREFS_KEY_POSITIVE_RATING, false);

                            }

                        }
                    })
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String feedback) {
                            CommonMethods.setTracker("Feedback", "" + feedback);

                            // Feedback is posted only when online and is not kept for later, yet
                            // the thank-you toast appears either way. The name and email fields
                            // carry fixed text, and the message is the feedback behind a fixed
                            // prefix.
                            if (http.CommonMethods.isOnline(ctx)) {
                                HttpsAsyncTask httpsAsyncTask = new HttpsAsyncTask(ctx, "https://feedback.example/v2/feedbacks",
                                        new Baseparser(), null, HttpsAsyncTask.POST);
                                httpsAsyncTask.addParam(HttpConstants.FEED_BACK_NAME, "New Rating");
                                httpsAsyncTask.addParam(HttpConstants.FEED_BACK_EMAIL, "new rarin");
                                httpsAsyncTask.addParam(HttpConstants.FEED_BACK_MESSAGE, "pk news : " + feedback);
                                httpsAsyncTask.execute();
                            }
                            Toast.makeText(ctx, "Thank You for your feedback", Toast.LENGTH_LONG).show();
                        }
                    }).build();
            ratingDialog.show();

        }

    }

}
