/*
 * Lets the user tune the beauty filter and make-up, then stores the result. initView attaches a
 * FURenderer to the beauty panel and loads the saved BeautyParams, or the renderer's current ones.
 * It puts the filter and make-up strengths on two seek bars, scaled by 100. Moving either bar
 * rebuilds the params from both bars and pushes them to the panel. Saving reads the panel's
 * current selection and strengths, writes them to the preference as Gson JSON, and closes the
 * screen.
 */
package com.melvovia.douxia.ui.video.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.entity.BeautyParams;
import com.faceunity.nama.ui.BeautyControlView;
import com.faceunity.nama.ui.BeautyParameterModel;
import com.faceunity.nama.ui.FaceUnityView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.melvovia.douxia.R;
import com.melvovia.douxia.app.MsApplication;
import com.melvovia.douxia.ui.base.SimpleActivity;
import com.melvovia.douxia.util.ToastUtils;

/**
 * Beauty settings of the video calls: the filter and make-up strengths, kept as JSON under the
 * "beauty_config" preference, which the call screen reads back into its beauty panel.
 */
public class BeautySettingActivity extends SimpleActivity {

    /**
     * Public so other screens read the same key; the stored value is BeautyParams as Gson JSON.
     */
    public static final String PREF_BEAUTY_CONFIG = "beauty_config";

    private FaceUnityView mFaceUnityView;
    private SeekBar mSbFilter;
    private SeekBar mSbMakeUp;
    private TextView mTvFilterLevel;
    private TextView mTvMakeUpLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_beauty_setting;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_beauty_setting_title);
        TextView right = findViewById(R.id.tv_right);
        right.setText(R.string.save);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.iv_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mFaceUnityView = findViewById(R.id.fu_beauty_view);
        mFaceUnityView.setModuleManager(new FURenderer(this));
        mSbFilter = findViewById(R.id.sb_filter_level);
        mSbMakeUp = findViewById(R.id.sb_makeup_level);
        mTvFilterLevel = findViewById(R.id.tv_filter_level);
        mTvMakeUpLevel = findViewById(R.id.tv_makeup_level);

        // Loaded and applied before the listener is attached, so the setProgress calls below do
        // not trigger applyLevels.
        BeautyParams params = readSaved();
        mFaceUnityView.beautyControlView.setLocalParam(params);
        // Levels are fractions scaled to progress. A saved filterLevel of 0.65 becomes progress
        // 65, and applyLevels turns 65 back into 0.65.
        mSbFilter.setProgress(Math.round(params.filterLevel * 100));
        mSbMakeUp.setProgress(Math.round(params.makeUpLevel * 100));
        showLevels();

        // One listener serves both bars, and a change to either one rebuilds the full params from
        // both bars.
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                applyLevels();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        mSbFilter.setOnSeekBarChangeListener(listener);
        mSbMakeUp.setOnSeekBarChangeListener(listener);
    }

    /** The saved settings, or the renderer's current ones when none are saved or they are unreadable. */
    private BeautyParams readSaved() {
        String json = MsApplication.getPreferences().getString(PREF_BEAUTY_CONFIG, "");
        // If no value was ever saved, the renderer's parameters are used. The same happens for
        // JSON that Gson cannot parse or that parses to null.
        if (!TextUtils.isEmpty(json)) {
            try {
                BeautyParams saved = new Gson().fromJson(json, BeautyParams.class);
                // Gson returns null for a JSON literal null, so that case counts as nothing saved.
                if (saved != null) {
                    return saved;
                }
            } catch (JsonSyntaxException e) {
                // Unreadable JSON is only logged; the stored preference stays unchanged until the
                // next save overwrites it.
                e.printStackTrace();
            }
        }
        return BeautyParameterModel.getLocalParams();
    }

    /** Puts the seek bars' strengths on the beauty panel, keeping the chosen filter and make-up. */
    private void applyLevels() {
        BeautyControlView control = mFaceUnityView.beautyControlView;
        BeautyParams params = new BeautyParams();
        // The filter and make-up choices come from the panel and only the strengths from the bars,
        // so a choice made in the panel is kept.
        params.setFilter(control.mFilterPositionSelect, mSbFilter.getProgress() / 100f,
                mFaceUnityView.getSelMakeUpPos(), mSbMakeUp.getProgress() / 100f);
        control.setLocalParam(params);
        showLevels();
    }

    private void showLevels() {
        mTvFilterLevel.setText(String.valueOf(mSbFilter.getProgress()));
        mTvMakeUpLevel.setText(String.valueOf(mSbMakeUp.getProgress()));
    }

    private void save() {
        BeautyControlView control = mFaceUnityView.beautyControlView;
        BeautyParams params = new BeautyParams();
        // Strengths are read from the panel here, not from the seek bars.
        params.setFilter(control.mFilterPositionSelect, control.getCurrentFilterLevel(),
                mFaceUnityView.getSelMakeUpPos(), mFaceUnityView.getMakeLevel());
        MsApplication.getPreferences().putString(PREF_BEAUTY_CONFIG, new Gson().toJson(params));
        ToastUtils.show(getString(R.string.mine_beauty_saved));
        // Closes right after saving; leaving by the back arrow writes nothing.
        finish();
    }
}
