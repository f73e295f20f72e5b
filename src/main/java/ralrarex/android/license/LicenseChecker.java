/*
 * Starts a license check through checker.a and stores the outcome in fields that a caller polls
 * through the getters. checkLicense resets state to 0, status to 2 and errorCode to
 * Integer.MAX_VALUE before handing the inner handler to checker.a. The handler's callbacks then
 * set state to 1 together with a status of 1, 0 or 2, and can also fill in message or errorCode.
 */
package ralrarex.android.license;

import android.app.Activity;

import com.android.vending.licensing.c_2;
import com.android.vending.licensing.f;
import com.android.vending.licensing.k;

public final class LicenseChecker
{
    private c_2 checker;
    private String message;
    private int errorCode;
    private int state;
    private int status;
    private f callback;

    private final class LicenseResultHandler implements
            f {

        private LicenseResultHandler()
        {
        }

        @Override
        public final void a()
        {
            state = 1;
            status = 1;
        }

        @Override
        public final void a(int i)
        {
            // Only the code is recorded here and state is left unchanged, so a caller polling
            // getState sees nothing finished from this callback alone.
            errorCode = i;
        }

        @Override
        public final void a(f.a_2 code)
        {
            state = 1;
            status = 0;
            // Keeps the text form of the reported code for getMessage; message stays null until
            // this callback runs.
            message = code.toString();
        }

        @Override
        public final void b()
        {
            state = 1;
            status = 2;
        }
    }


    public LicenseChecker(Activity activity)
    {
        callback = new LicenseResultHandler();
        state = 0;
        status = 2;
        checker = new c_2(activity, new k(), 
                "YOUR_BASE64_PUBLIC_KEY");
    }

    public final void checkLicense()
    {
        state = 0;
        status = 2;
        // Integer.MAX_VALUE is what getErrorCode returns until a(int) reports a code for this
        // check.
        errorCode = 0x7fffffff;
        checker.a(callback);
        return;
    }

    public final int getState()
    {
        return state;
    }

    public final int getStatus()
    {
        return status;
    }

    public final String getMessage()
    {
        return message;
    }

    public final int getErrorCode()
    {
        return errorCode;
    }
}
