/*
 * Lets the user pick or type a server base address, saves it with a native-address flag in the
 * app's preferences, and restarts the app. Builder.show() creates the dialog and keeps it so the
 * complete button can dismiss it. initView builds one radio button per entry of the url_list
 * array, checks the one matching the saved state, and copies a tapped button's text into the
 * input. The complete button then writes the input text and the flag, schedules a relaunch and
 * exits the process.
 */
package com.melvovia.douxia.widget.dialog;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.util.LogUtils2;

import java.util.Arrays;
import java.util.List;

public class ChooseUrlDialog extends Dialog {
    public ChooseUrlDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public ChooseUrlDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context mContext;
        @BindView(R.id.current_url)
        TextView mTvCurrentUrl;
        @BindView(R.id.btn_complete)
        Button mBtnComplete;
        @BindView(R.id.dialog_rg)
        RadioGroup mDialogRg;
        @BindView(R.id.edt_ip)
        EditText mEdtIp;
        /**
         * Assigned only by show(); the complete button dismisses this instance.
         */
        private ChooseUrlDialog mDialog;
        /**
         * The last tapped or pre-matched radio button; its position in the group decides the saved
         * native flag.
         */
        RadioButton mCurrentRb;

        public Builder(Context context) {
            this.mContext = context;
        }

        public ChooseUrlDialog show() {
            mDialog = create();
            mDialog.show();
            return mDialog;
        }

        public ChooseUrlDialog create() {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ChooseUrlDialog dialog = new ChooseUrlDialog(mContext, R.style.Dialog);
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            View content = inflater.inflate(R.layout.dialog_choose_url, null);
            initView(content);
            dialog.setCancelable(true);
            dialog.setContentView(content);
            return dialog;
        }


        private void initView(View content) {
            ButterKnife.bind(this, content);

            mBtnComplete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String httpUrl = mEdtIp.getText().toString();

                    MsApplication.getPreferences().put("url", httpUrl);

                    // Children at index 0 to 2 count as non-native and index 3 onward as native;
                    // with no button chosen, indexOfChild returns -1, so the flag is false.
                    boolean isNative = mDialogRg.indexOfChild(mCurrentRb) > 2;
                    if (isNative) {
                        MsApplication.getPreferences().put("isNativeUrl", Boolean.valueOf(true));
                    } else {
                        MsApplication.getPreferences().put("isNativeUrl", Boolean.valueOf(false));
                    }
                    LogUtils2.info(TAG, "isNativeUrl = " + MsApplication.getPreferences().getBoolean("isNativeUrl", false));
                    // restart the app after a short delay
                    SystemClock.sleep(200);
                    mDialog.dismiss();
                    // The launch intent is wrapped in a one-shot PendingIntent and set on an RTC
                    // alarm 200 ms ahead; System.exit then ends the process, and the alarm starts
                    // the app again in a new process.
                    Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
                    PendingIntent restartIntent = PendingIntent.getActivity(MsApplication.getAppContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                    AlarmManager mgr = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
                    mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 200, restartIntent);

                    System.exit(0);
                }
            });

            // In native mode the stored url is the custom address, and the list is rebuilt around
            // MsApplication.HOST_URL; nativeUrlTmp keeps the stored value so its button can still
            // be checked.
            Boolean isNativeUrl = MsApplication.getPreferences().getBoolean("isNativeUrl", false);
            String defUrl = MsApplication.getPreferences().getString("url", "http://test1.api.example/");
            String nativeUrlTmp = "";
            if (isNativeUrl) {
                String hostUrl = MsApplication.HOST_URL;
                nativeUrlTmp = defUrl;
                defUrl = hostUrl;
            }

            List<String> urlList = Arrays.asList(mContext.getResources().getStringArray(R.array.url_list));

            for (int i = 0; i < urlList.size(); i++) {
                String ipStr = urlList.get(i);
                // The first three entries are rewritten against defUrl, with the text before its
                // first dot replaced by the entry. Example: defUrl "P.rest" with entry "E" gives
                // "E.rest"; String.replace swaps every occurrence of P, not just the first. Later
                // entries, and every entry when defUrl has no dot, are used as written.
                if (i < 3 && defUrl.indexOf(".") >= 0) {
                    if (isNativeUrl) {
                        ipStr = defUrl.replace(defUrl.substring(0, defUrl.indexOf(".")), ipStr);
                    } else {
                        ipStr = defUrl.replace(defUrl.substring(0, defUrl.indexOf(".")), ipStr);
                    }
                }
                final RadioButton rb = new RadioButton(mContext);
                rb.setText(ipStr);
                mDialogRg.addView(rb);
                rb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mCurrentRb = (RadioButton) view;
                        mEdtIp.setText(mCurrentRb.getText().toString());
                    }
                });
                // A button matching defUrl, or in native mode the stored custom address, becomes
                // current; a later match overrides an earlier one.
                if (defUrl.equals(ipStr)) {
                    mCurrentRb = rb;
                    mTvCurrentUrl.setText("当前地址:" + ipStr);
                    mEdtIp.setText(ipStr);
                }
                if (isNativeUrl && nativeUrlTmp.equals(ipStr)) {
                    mCurrentRb = rb;
                    mTvCurrentUrl.setText("当前地址:" + ipStr);
                    mEdtIp.setText(ipStr);
                }
            }
            // Checked only after the loop, once the final match is known; with no match, no button
            // is checked.
            if (mCurrentRb != null) {
                mCurrentRb.setChecked(true);
            }

        }

        public static final String TAG = "Builder";
    }
}
