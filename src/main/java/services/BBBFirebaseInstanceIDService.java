/*
 * Firebase calls onTokenRefresh when the instance ID token changes, and the method then fetches
 * the new token from FirebaseInstanceId.
 */
package services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class BBBFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = "BBBFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {
        final String refreshedToken = FirebaseInstanceId.getInstance().getToken();
    }
}
