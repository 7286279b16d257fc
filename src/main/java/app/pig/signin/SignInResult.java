/*
 * Pairs a sign-in account with its Status so that both can travel through the Play services Result
 * interface; the account may be null, as the @Nullable on its getter marks, while the constructor
 * marks status @NonNull.
 */
package app.pig.signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class SignInResult implements Result {

    private GoogleSignInAccount account;
    private Status status;

    public SignInResult(GoogleSignInAccount account, @NonNull Status status) {
        this.account = account;
        this.status = status;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
