/*
 * A feedback form screen. A click on the send button validates the name, email and message, then
 * posts them with an HTTPS task. That task's listener restores the button and, on success, leaves
 * the screen. The button stays disabled while the request runs, and only the listener enables it
 * again.
 */
package fragments;

import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import sellera.MyBaseFragment;

import http.AsyncTaskListener;
import http.Baseparser;
import http.HttpConstants;
import http.HttpsAsyncTask;
import http.TaskResult;

import pk.drasanix.pknews.R;

import utils.CommonMethods;

public class FeedBackFragment extends MyBaseFragment implements
		View.OnClickListener {
	Toolbar toolbar;
	EditText etName, etEmail, etMessage;
	Button btnFeedBack;

	@Override
	public int getLayoutId() {
		return R.layout.feed_back;
	}

	@Override
	public void initViews(View parent) {
		super.initViews(parent);

		etName = (EditText) findViewById(R.id.et_feed_name);
		etEmail = (EditText) findViewById(R.id.et_feed_email);
		etMessage = (EditText) findViewById(R.id.et_feed_text);
		TextView view = (TextView) findViewById(R.id.feedback_txt);
		btnFeedBack = (Button) findViewById(R.id.btn_send_feedback);

		btnFeedBack.setOnClickListener(this);

		getFragmentHelper().updateHeader(
				getResources().getString(R.string.header_feedback));

	}

	/**
	 * Runs on every completion, success or not. The button is restored in both cases; only on
	 * success is the event tracked, the user thanked and the fragment popped. A failure shows its
	 * message and keeps the form, so the feedback can be sent again.
	 */
	AsyncTaskListener mListenerr = new AsyncTaskListener() {

		@Override
		public void onComplete(TaskResult taskResult) {
			btnFeedBack.setText("Send");
			btnFeedBack.setEnabled(true);
			if (taskResult.isSuccess()) {
				CommonMethods.setTracker("Feedback sent ", "feedback > " + etMessage.getText().toString());
				Toast.makeText(getActivity(),
						"Thank You for your feedback!!", Toast.LENGTH_SHORT)
						.show();
				getFragmentHelper().onBack();
			} else {
				Toast.makeText(getActivity(), taskResult.message, Toast.LENGTH_SHORT).show();
			}
		}
	};

	/**
	 * Checks run in a fixed order and stop at the first failure, which gets an error on its own
	 * field: empty name, empty email, empty message, then an email that fails the address pattern.
	 * Connectivity is checked only after all of these pass. For example, an empty name with a
	 * badly formed email flags only the name.
	 */
	public void sendFeedBack() {
		String name = etName.getText().toString();
		String email = etEmail.getText().toString();
		String messag = etMessage.getText().toString();
		if (name.length() == 0) {
			etName.setError("Please Enter Name");
		} else if (email.length() == 0) {
			etEmail.setError("Please Enter Email");
		} else if (messag.length() == 0) {
			etMessage.setError("Please Enter message");
		} else if (!isValidEmail(email)) {
			etEmail.setError("Please enter valid email");
		} else if (http.CommonMethods.isOnline(getActivity())) {
			// Disabling the button keeps a second tap from sending a duplicate request while this
			// one is running.
			btnFeedBack.setText("Sending.....");
			btnFeedBack.setEnabled(false);
			
			HttpsAsyncTask task = new HttpsAsyncTask(getActivity(), "https://www.feedback-api.example/v2/feedbacks", new Baseparser(), mListenerr, HttpsAsyncTask.POST);
			task.addParam(HttpConstants.FEED_BACK_NAME, name);
			task.addParam(HttpConstants.FEED_BACK_EMAIL, email);
			// The message goes out with a fixed app prefix, so the server receives "pk news : "
			// followed by the typed text.
			task.addParam(HttpConstants.FEED_BACK_MESSAGE, "pk news : "+messag);
			task.execute();
		} else {
			Toast.makeText(getActivity(), "No Internet", Toast.LENGTH_SHORT)
					.show();
		}

	}

	/**
	 * Null gives false without calling the matcher; otherwise the whole text must match the
	 * platform email pattern, not just part of it.
	 */
	public boolean isValidEmail(CharSequence target) {
		return target == null ? false : Patterns.EMAIL_ADDRESS.matcher(target)
				.matches();
	}

	@Override
	public void onClick(View v) {
		sendFeedBack();

	}

}
