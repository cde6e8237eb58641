/*
 * Drives phone, OTP, password, Truecaller and Google sign-in and sign-up for the login screens.
 * Each request sets runningCallCode, either before or after asking AccountsRepository. The
 * repository's single Meta response stream is routed by handleResponse according to that code, so
 * the code decides what any reply means. Outcomes reach the UI as integer actions on
 * actionMedLiveData, as toast texts and as OTP values. A successful login asks CustomerRepository
 * for customer details. When that repository reports completion, handleGetCustomer starts
 * background setup, publishes app shortcuts and emits action 4.
 */
package com.galtatia.viewmodels;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.galtatia.R;
import com.galtatia.activities.SplashActivity;
import com.galtatia.models.meta.Meta;
import com.galtatia.repositories.AccountsRepository;
import com.galtatia.repositories.CustomerRepository;
import com.galtatia.repositories.TransactionalDetailsRepository;
import com.galtatia.util.LogUtils;
import com.galtatia.util.Util;
import com.galtatia.viewmodels.abs.AbsViewModel;
import com.truecaller.android.sdk.ITrueCallback;
import com.truecaller.android.sdk.TrueError;
import com.truecaller.android.sdk.TrueProfile;
import com.truecaller.android.sdk.TruecallerSDK;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

public class AccountsViewModel extends AbsViewModel {

    /**
     * These codes identify which request the next repository response belongs to. CALL_IDLE
     * matches no case in handleResponse, so responses that arrive while idle are ignored.
     */
    private static final int CALL_IDLE = 0;
    private static final int CALL_PHONE_STATUS = 1;
    private static final int CALL_SIGN_UP = 2;
    private static final int CALL_SIGN_IN_OTP = 3;
    private static final int CALL_GENERATE_OTP = 4;
    private static final int CALL_GOOGLE_LOGIN = 5;

    /**
     * These are the Truecaller profile callbacks. A shared profile is exchanged with the backend
     * as a login, and failures are mapped to toasts.
     */
    private final ITrueCallback trueSdkCallback = new ITrueCallback() {
        @Override
        public void onFailureProfileShared(final TrueError trueError) {
            LogUtils.debug("TrueCaller", trueError.toString());
            // Only error types 3, 4, 10 and 5 produce a toast; any other type is only logged
            // above.
            switch (trueError.getErrorType()) {
                case 3:
                    toastLiveData.setValue("Incorrect Partner Key");
                    break;
                case 4:
                case 10:
                    toastLiveData.setValue("User Not Verified on Truecaller");
                    break;
                case 5:
                    toastLiveData.setValue("Truecaller App Internal Error");
                    break;
            }
        }

        @Override
        public void onSuccessProfileShared(final TrueProfile trueProfile) {
            // This reuses the OTP sign-in code, so the backend reply is handled like any other
            // login: on 200, customer details and transactional details are refreshed.
            runningCallCode = CALL_SIGN_IN_OTP;
            accountsRepository.truecallerLogin(trueProfile.payload, trueProfile.signature);
        }

        @Override
        public void onVerificationRequired(final TrueError trueError) {
            LogUtils.debug("TrueCaller", "Verification Required");
        }
    };

    private CountDownTimer countDownTimer;
    private WeakReference<Context> mContext;
    private GoogleSignInClient googleSignInClient;
    private TruecallerSDK trueSDKInstance;
    private boolean isTrueCallerUsable;

    private AccountsRepository accountsRepository;
    private CustomerRepository customerRepo;
    private TransactionalDetailsRepository transactionalDetailsRepository;
    private SmsRetrieverClient smsRetrieverClient;

    private String phone_no, email;
    private int runningCallCode;

    private MutableLiveData<String> toastLiveData, otpLiveData; // to toast the message response
    private MutableLiveData<Integer> otpTimerLiveData;
    private MediatorLiveData<Integer> actionMedLiveData; // for signal Action
    private MediatorLiveData<Boolean> isNewCustomerLiveData; // is a new customer based on order placed
    private MediatorLiveData<Integer> lastOrderDaysLiveData; // days from since last order placed
    /**
     * This is a string resource for the OTP screen: login_with_password on the OTP route, or -1
     * where no resource is set.
     */
    private int otpScreenTextId;
    /**
     * True when sign-up was reached from Google login (a 405 reply), and false when it was reached
     * from the phone-status check.
     */
    private boolean isEmailSignUp;
    /**
     * Built by signUp from the stored phone number and the form values; it stays readable through
     * getSignUpParams after the request.
     */
    private HashMap<String, String> signUpParams;

    /**
     * Copies the otp extra of each received intent into otpLiveData, and ignores intents without
     * extras. It is not registered here; callers get it through getSmsRetrieverListener.
     */
    private BroadcastReceiver SmsRetrieverListener = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                otpLiveData.setValue(intent.getExtras().getString("otp"));
            }

        }
    };

    /**
     * Wires the repository streams into the mediators once, so every later response flows through
     * handleResponse or the customer completion handler.
     */
    public AccountsViewModel(Application application) {
        super(application);
        mContext = new WeakReference<>(application);
        accountsRepository = AccountsRepository.getInstance(mContext);
        customerRepo = CustomerRepository.getInstance(mContext);
        transactionalDetailsRepository = TransactionalDetailsRepository.getInstance(mContext.get());
        smsRetrieverClient = SmsRetriever.getClient(mContext.get());
        toastLiveData = new MutableLiveData<>();
        otpLiveData = new MutableLiveData<>();
        otpTimerLiveData = new MutableLiveData<>();
        actionMedLiveData = new MediatorLiveData<>();
        isNewCustomerLiveData = new MediatorLiveData<>();
        lastOrderDaysLiveData = new MediatorLiveData<>();
        isNewCustomerLiveData.addSource(transactionalDetailsRepository.getIsNewCustomerLiveData(), b -> isNewCustomerLiveData.setValue(b));
        lastOrderDaysLiveData.addSource(transactionalDetailsRepository.getLastOrderDaysLiveData(), integer -> lastOrderDaysLiveData.setValue(integer));
        // All account responses share one stream, and handleResponse decides what they mean from
        // runningCallCode.
        actionMedLiveData.addSource(accountsRepository.getResponseMutableLiveData(), this::handleResponse);
        actionMedLiveData.addSource(customerRepo.getTaskDone(), b -> {
            // The flag is reset to false after handling, so each completion triggers
            // handleGetCustomer once.
            if (b) {
                handleGetCustomer();
                customerRepo.setTaskDoneValue(false);
            }
        });
    }

    /**
     * ShortcutManager needs API 25 (N_MR1), so on older devices nothing happens.
     */
    private void generateAppShortcuts() {
        Context context = mContext.get();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManager shortcutManager =
                    context.getSystemService(ShortcutManager.class);

            if (shortcutManager != null) {
                // All three intents open SplashActivity and differ only in the value of the
                // appShortcut extra.
                Intent favouritesIntent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("appShortcut", "favourites");

                Intent shareIntent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("appShortcut", "share");

                Intent trackOrderIntent = new Intent(Intent.ACTION_MAIN, Uri.EMPTY, context, SplashActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("appShortcut", "trackorder");
                ShortcutInfo favouritesShortcut = new ShortcutInfo.Builder(context, "id1")
                        .setShortLabel(context.getString(R.string.title_favourites))
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_favourite_non_empty))
                        .setIntents(new Intent[]{favouritesIntent})
                        .build();

                ShortcutInfo trackOrderShortcut = new ShortcutInfo.Builder(context, "id2")
                        .setShortLabel(context.getString(R.string.title_track_order))
                        .setIcon(Icon.createWithResource(context, R.drawable.trackorder))
                        .setIntents(new Intent[]{trackOrderIntent})
                        .build();
                ShortcutInfo shareShortcut = new ShortcutInfo.Builder(context, "id3")
                        .setShortLabel("Share & Earn")
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_share))
                        .setIntents(new Intent[]{shareIntent})
                        .build();
                // setDynamicShortcuts replaces any existing dynamic set, so repeated calls end
                // with the same three shortcuts, id1, id2 and id3, instead of duplicates.
                shortcutManager.setDynamicShortcuts(Collections.singletonList(favouritesShortcut));
                shortcutManager.addDynamicShortcuts(Collections.singletonList(trackOrderShortcut));
                shortcutManager.addDynamicShortcuts(Collections.singletonList(shareShortcut));
            }
        }
    }

    private void handleGetCustomer() {
        // The Util calls run on a separate thread. Shortcut creation and the action stay on the
        // calling thread, which must be the main thread because setValue is used.
        new Thread(() -> {
            try {
                // Passes the versionCode of this app's own package. A NameNotFoundException is
                // only printed, and the remaining steps still run.
                Util.getTransactionalDetails(mContext.get(), mContext.get().getPackageManager().getPackageInfo(mContext.get().getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Util.fetchRecommendedData(mContext.get());
            Util.selectAddressBasedOnLocation(mContext.get());
            Util.registerCustomerDevice(mContext.get());
        }).start();
        generateAppShortcuts();
        // Action 4 is emitted only after the customer repository reports completion.
        actionMedLiveData.setValue(4);
    }

    /**
     * Interprets a repository Meta according to runningCallCode. For a phone-status reply, 200
     * sends an OTP, 201 opens action 3 with no screen text, and 202 opens sign-up as action 2. For
     * example, a 202 reply sets isEmailSignUp to false, goes idle and emits 2.
     */
    private void handleResponse(Meta meta) {
        switch (runningCallCode) {

            case CALL_PHONE_STATUS:
                if (metaCheck(meta)) {
                    switch (meta.getCode()) {
                        case 200:
                            // OTP route
                            otpScreenTextId = R.string.login_with_password;
                            // Switches to the OTP state so that the reply to the OTP send lands in
                            // the CALL_GENERATE_OTP case.
                            runningCallCode = CALL_GENERATE_OTP;
                            generateOTP();
                            break;

                        case 201:
                            // password route
                            otpScreenTextId = -1;
                            postHandleCall();
                            actionMedLiveData.setValue(3);
                            break;

                        case 202:
                            // Signup route
                            isEmailSignUp = false;
                            postHandleCall();
                            actionMedLiveData.setValue(2);
                            break;
                    }
                } else {
                    // A failed status check clears the stored number.
                    setPhone_no("");
                }
                break;

            // Sign-up shares the OTP handling below: on 200 both open action 3, and both always
            // return to idle.
            case CALL_SIGN_UP:

            case CALL_GENERATE_OTP:
                if (metaCheck(meta) && meta.getCode() == 200)
                    actionMedLiveData.setValue(3);
                postHandleCall();
                break;

            // Handles OTP, password and Truecaller logins. On 200, customer details and
            // transactional details are refreshed; failures toast through metaCheck.
            case CALL_SIGN_IN_OTP:
                if (metaCheck(meta)) {
                    if (meta.getCode() == 200) {
                        customerRepo.getCustomerDetails();
                        transactionalDetailsRepository.refreshTransactionalDetails();
                    }
                }
                runningCallCode = CALL_IDLE;
                break;

            case CALL_GOOGLE_LOGIN:
                if (meta != null) {
                    // A 405 reply routes to sign-up (action 2) with isEmailSignUp set.
                    if (meta.getCode() == 405) {
                        isEmailSignUp = true;
                        postHandleCall();
                        actionMedLiveData.setValue(2);
                    } else {
                        if (meta.getCode() == 200) {
                            customerRepo.getCustomerDetails();
                            transactionalDetailsRepository.refreshTransactionalDetails();
                        } else
                            metaCheck(meta);
                    }
                } else
                    metaCheck(meta);
                runningCallCode = CALL_IDLE;
        }
    }

    /**
     * Returns true only for a non-null meta that is not flagged as an error. Otherwise it toasts
     * the server message (or a generic text when meta is null), hides progress and returns false.
     * On success, progress is left as it is.
     */
    private boolean metaCheck(Meta meta) {
        if (meta != null) {
            if (!meta.isError())
                return true;
            else {
                toastLiveData.setValue(meta.getMessage());
            }
        } else {
            toastLiveData.setValue("Oops! Something is beyond our control!");
        }
        showProgress(false);
        return false;
    }

    /**
     * Marks the flow finished, so later responses are ignored until a new request sets a code; it
     * also hides progress.
     */
    private void postHandleCall() {
        runningCallCode = CALL_IDLE;
        showProgress(false);
    }

    /**
     * Stores the number for the OTP, password and sign-up calls that follow.
     */
    public void checkPhoneStatus(String phone_no) {
        accountsRepository.checkPhoneStatus(phone_no);
        setPhone_no(phone_no);
        runningCallCode = CALL_PHONE_STATUS;
    }

    /**
     * Starts an explicit OTP send. It resets otpScreenTextId to -1, shows progress and starts the
     * SMS Retriever client.
     */
    public void generateOTP(String phone_no) {
        this.phone_no = phone_no;
        showProgress(true);
        runningCallCode = CALL_GENERATE_OTP;
        otpScreenTextId = -1;
        accountsRepository.generateOTP(phone_no);
        smsRetrieverClient.startSmsRetriever();
    }

    /**
     * Resends to the stored phone_no without touching runningCallCode or progress; handleResponse
     * sets CALL_GENERATE_OTP before calling this.
     */
    public void generateOTP() {
        accountsRepository.generateOTP(phone_no);
        smsRetrieverClient.startSmsRetriever();
    }

    public LiveData<Integer> getAction() {
        return actionMedLiveData;
    }

    public String getEmail() {
        return email;
    }

    public GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClient;
    }

    public LiveData<Boolean> getIsNewCustomerLiveData() {
        return isNewCustomerLiveData;
    }

    public LiveData<Integer> getLastOrderDaysLiveData() {
        return lastOrderDaysLiveData;
    }

    public LiveData<String> getOtpLiveData() {
        return otpLiveData;
    }

    public int getOtpScreenTextId() {
        return otpScreenTextId;
    }

    public LiveData<Integer> getOtpTimerLiveData() {
        return otpTimerLiveData;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public HashMap<String, String> getSignUpParams() {
        return signUpParams;
    }

    public BroadcastReceiver getSmsRetrieverListener() {
        return SmsRetrieverListener;
    }

    public LiveData<String> getToastLiveData() {
        return toastLiveData;
    }

    public TruecallerSDK getTrueSDKInstance() {
        return trueSDKInstance;
    }

    public ITrueCallback getTrueSdkCallback() {
        return trueSdkCallback;
    }

    /**
     * googleSignInClient must be set before this runs. On a failed task or a null account,
     * progress is hidden and no backend call is made; otherwise the ID token is sent as a Google
     * login.
     */
    public void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            if (acct != null) {
                email = acct.getEmail();
                runningCallCode = CALL_GOOGLE_LOGIN;
                accountsRepository.googleLogin(acct.getIdToken());
            } else
                showProgress(false);
        } catch (ApiException ignored) {
            showProgress(false);
        }
        // Signs out in every case, whether or not the backend login was started.
        googleSignInClient.signOut();
    }

    /**
     * Lets screens emit an action code directly into the same stream that handleResponse uses.
     */
    public void handleNavigation(int code) {
        actionMedLiveData.setValue(code);
    }

    public boolean isEmailSignUp() {
        return isEmailSignUp;
    }

    public boolean isTrueCallerUsable() {
        return isTrueCallerUsable;
    }

    /**
     * Cancels any running timer first, so only one timer feeds otpTimerLiveData. It counts 30 s in
     * 1 s ticks: a tick with 29,400 ms left emits 29, and onFinish emits 0.
     */
    public void restartResendOTPTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        countDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onFinish() {
                otpTimerLiveData.setValue(0);
            }

            @Override
            public void onTick(long millis) {
                otpTimerLiveData.setValue((int) (millis / 1000));
            }
        }.start();
    }

    private void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    public void setGoogleSignInClient(GoogleSignInClient googleSignInClient) {
        this.googleSignInClient = googleSignInClient;
    }

    /**
     * Usability is read once here, when the instance is set.
     */
    public void setTrueSDKInstance(TruecallerSDK trueSDKInstance) {
        this.trueSDKInstance = trueSDKInstance;
        isTrueCallerUsable = trueSDKInstance.isUsable();
    }

    /**
     * Accepts exactly six characters. For example, "12345" only toasts and hides progress, while
     * "123456" is sent with the stored phone number.
     */
    public void signInWithOTP(String otp) {
        if (otp.length() != 6) {
            toastLiveData.setValue("Please enter a valid otp");
            showProgress(false);
        } else {
            runningCallCode = CALL_SIGN_IN_OTP;
            accountsRepository.signInWithOTP(getPhone_no(), otp);
        }
    }

    /**
     * Rejects passwords shorter than six characters with a toast. Valid ones reuse
     * CALL_SIGN_IN_OTP, so the reply is handled like an OTP login.
     */
    public void signInWithPassWord(String password) {
        if (password.length() < 6)
            toastLiveData.setValue("Password entered is incorrect");
        else {
            showProgress(true);
            runningCallCode = CALL_SIGN_IN_OTP;
            accountsRepository.passwordLogin(phone_no, password);
        }
    }

    /**
     * Collects the sign-up fields and the stored phone number into signUpParams and sends them.
     * The reply goes through the shared OTP handling and opens action 3 on 200.
     */
    public void signUp(String name, String email, String pass) {
        signUpParams = new HashMap<>();
        signUpParams.put("phone_no", phone_no);
        signUpParams.put("name", name);
        signUpParams.put("email", email);
        signUpParams.put("password", pass);

        otpScreenTextId = -1;
        runningCallCode = CALL_SIGN_UP;
        accountsRepository.signUp(signUpParams);
    }

}
