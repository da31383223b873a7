/*
 * Builds, shows and returns the app's dialogs from static calls and never keeps a dialog between
 * calls, so closing one is the caller's job, through dismiss or the returned object. Most text
 * dialogs go through the private message builder, and orDismiss gives every button a working click
 * action. The pop-up, loading, list and multi-select dialogs build their views in code. The rest
 * create the app's own dialog classes, set them up and show them. The many public names that only
 * forward to showDialog or showConfirmRes show exactly the same dialogs.
 */
package com.melvovia.douxia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvovia.douxia.R;
import com.melvovia.douxia.module.bean.ContentsBean;
import com.melvovia.douxia.module.bean.InitPromptBean;
import com.melvovia.douxia.module.bean.TrendKeyWord;
import com.melvovia.douxia.ui.common.WebViewActivity;
import com.melvovia.douxia.ui.mine.activity.HomeBindPhoneActivity;
import com.melvovia.douxia.util.imageloader.ImageLoader;
import com.melvovia.douxia.widget.dialog.CustomDialog;
import com.melvovia.douxia.widget.dialog.GuardianDialog;
import com.melvovia.douxia.widget.dialog.LiveTipsDialog;
import com.melvovia.douxia.widget.dialog.MainFilterDialog;
import com.melvovia.douxia.widget.dialog.MainListFilterDialog;
import com.melvovia.douxia.widget.dialog.PkConfirmDialog;
import com.melvovia.douxia.widget.dialog.RankDialog;
import com.melvovia.douxia.widget.dialog.ShareDialog;
import com.melvovia.douxia.widget.dialog.TeenProtectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Builds and shows the app's dialogs. Message dialogs are {@link CustomDialog}s; their buttons
 * call the given listener with the dialog (and do not close it themselves); a button given a null
 * listener just closes the dialog.
 */
public class DialogUtils {

    /** Click type of a pop-up image: open its url in the web screen. */
    private static final int CLICK_WEB = 2;
    /** Click type of a pop-up image: open the screen class its url names. */
    private static final int CLICK_NATIVE = 3;

    /** Receives the positions checked in a multi-select dialog, in ascending order. */
    public interface OnMultiSelectListener {
        /**
         * The set is a new TreeSet built on each confirm, so positions come out in ascending
         * order. It is empty when nothing is checked.
         */
        void onSelected(Set<Integer> selectPosSet);
    }

    /**
     * Every member is static, so the class is never instantiated.
     */
    private DialogUtils() {
    }

    // ---------------- closing ----------------

    public static void dismiss(Dialog dialog) {
        // A null dialog, or one that was never shown or is already closed, is skipped, so this can
        // be called more than once on the same dialog.
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
                LogUtils2.error("DialogUtils", "dismiss: " + e);
            }
        }
    }

    /**
     * Same as dismiss, kept as a second name for it.
     */
    public static void dismissDialog(Dialog dialog) {
        dismiss(dialog);
    }

    // ---------------- message dialogs ----------------

    private static String text(CharSequence cs) {
        // Keeps null as null, so callers can still tell an absent text from an empty one after
        // conversion.
        return cs == null ? null : cs.toString();
    }

    /**
     * The dialogs treat a null listener as "no action". This turns it into a listener that only
     * closes the dialog.
     */
    private static DialogInterface.OnClickListener orDismiss(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            // A given listener is returned as is and is not wrapped. It must close the dialog
            // itself if it should go away.
            return listener;
        }
        // A new fallback is made on each call. It closes whatever dialog it is attached to.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }

    /**
     * Builds and shows a message dialog; title, tips and the negative button are left out when
     * null.
     */
    private static CustomDialog message(Context context, CharSequence title, CharSequence message, CharSequence tips,
                                        CharSequence positive, DialogInterface.OnClickListener positiveListener,
                                        CharSequence negative, DialogInterface.OnClickListener negativeListener,
                                        boolean cancelable) {
        // Title and tips are added only when non-empty. Buttons are added only when their text is
        // non-null, so an empty button text still gives a blank button.
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        // TextUtils.isEmpty also skips an empty title, not just a null one.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(text(title));
        }
        // A null message is set as "" so the message area is never given null.
        builder.setMessage(message == null ? "" : message);
        if (!TextUtils.isEmpty(tips)) {
            builder.setTips(text(tips));
        }
        // The positive listener goes through orDismiss, so a null listener still leaves a button
        // that closes the dialog.
        if (positive != null) {
            builder.setPositiveButton(text(positive), orDismiss(positiveListener));
        }
        if (negative != null) {
            builder.setNegativeButton(text(negative), orDismiss(negativeListener));
        }
        // This applies to both the back key and outside taps, as far as CustomDialog maps it. The
        // callers pass true except where forced or fixed.
        builder.setCancelable(cancelable);
        return builder.show();
    }

    /**
     * One button, cancelable, with no title or tips.
     */
    public static CustomDialog showDialog(Context context, CharSequence message, CharSequence positive,
                                          DialogInterface.OnClickListener listener) {
        return message(context, null, message, null, positive, listener, null, null, true);
    }

    /**
     * Two buttons, cancelable. Passing a null negative text leaves the negative button out.
     */
    public static CustomDialog showDialog(Context context, CharSequence message, CharSequence positive,
                                          DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                          DialogInterface.OnClickListener negativeListener) {
        return message(context, null, message, null, positive, positiveListener, negative, negativeListener, true);
    }

    /**
     * A two-button dialog that cannot be dismissed by back or outside taps when forced.
     */
    public static CustomDialog showDialog(Context context, CharSequence message, CharSequence positive,
                                          DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                          DialogInterface.OnClickListener negativeListener, boolean forced) {
        // forced is inverted into cancelable. For example, forced true gives cancelable false, so
        // only the buttons can act.
        return message(context, null, message, null, positive, positiveListener, negative, negativeListener, !forced);
    }

    /**
     * Uses String parameters and six arguments, which keeps this overload apart from the
     * CharSequence ones above.
     */
    public static CustomDialog showDialog(Context context, String title, String message, String positive,
                                          DialogInterface.OnClickListener listener, boolean cancelable) {
        return message(context, title, message, null, positive, listener, null, null, cancelable);
    }

    /**
     * The only overload that passes tips. It is always cancelable.
     */
    public static CustomDialog showDialog(Context context, String title, String message, String tips, String positive,
                                          DialogInterface.OnClickListener positiveListener, String negative,
                                          DialogInterface.OnClickListener negativeListener) {
        return message(context, title, message, tips, positive, positiveListener, negative, negativeListener, true);
    }

    /**
     * Asks the user to bind a phone number: "立即绑定" opens the binding screen, then the listener
     * is called; unless forced, "取消" calls the listener too and the dialog can be dismissed.
     */
    public static CustomDialog showDialog(final Context context, boolean forced, String message,
                                          final DialogInterface.OnClickListener listener) {
        // The binding screen is started first, then the listener runs. With a null listener the
        // fallback just closes the dialog.
        DialogInterface.OnClickListener bind = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Starts the activity from the given context. The dialog does not wait for a
                // result from it.
                context.startActivity(new Intent(context, HomeBindPhoneActivity.class));
                orDismiss(listener).onClick(dialog, which);
            }
        };
        // When forced there is no negative button and the dialog cannot be cancelled, so the bind
        // button is the only way on. Otherwise the cancel button gets the raw listener, which
        // orDismiss inside message makes close-only when null.
        return message(context, null, message, null, "立即绑定", bind,
                forced ? null : context.getString(R.string.cancel), listener, !forced);
    }

    /**
     * Explains why the app asks for its permissions; the listener (on "确定") starts the request.
     */
    public static CustomDialog showDialog(Context context, DialogInterface.OnClickListener listener) {
        // Not cancelable, so the user has to press the button. A null listener only closes the
        // dialog and no request is made.
        return message(context, "权限说明",
                "为了正常使用视频通话、拍照上传和附近的人等功能，需要获取相机、麦克风、存储、位置和电话状态权限。",
                null, context.getString(R.string.ok), listener, null, null, false);
    }

    /**
     * The teen mode dialog; locked when teen mode is on (it cannot be dismissed then).
     */
    public static TeenProtectDialog showDialog(Context context, boolean locked) {
        // The lock flag is passed straight to TeenProtectDialog, which decides what it changes.
        TeenProtectDialog dialog = new TeenProtectDialog(context, locked);
        dialog.show();
        return dialog;
    }

    /**
     * A PK invitation with accept and reject buttons.
     */
    public static PkConfirmDialog showDialog(Context context, String content, String tips,
                                             DialogInterface.OnClickListener acceptListener,
                                             DialogInterface.OnClickListener rejectListener) {
        // Both listeners are handed to PkConfirmDialog unchanged. Whether null is accepted depends
        // on that class.
        PkConfirmDialog dialog = new PkConfirmDialog(context, content, tips, acceptListener, rejectListener);
        dialog.show();
        return dialog;
    }

    /**
     * The privacy reminder: "同意并继续" closes it, "不同意" closes the screen. The text's links are
     * clickable.
     */
    public static AlertDialog showDialog(final Activity activity, CharSequence content) {
        // The text view is built in code and used as the dialog's whole content, with side and top
        // padding of 20 dp converted by DensityUtils.dp2px.
        TextView textView = new TextView(activity);
        int pad = DensityUtils.dp2px(activity, 20);
        textView.setPadding(pad, pad, pad, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText(content);
        // Without LinkMovementMethod, clickable spans in content would show but not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped link from drawing a coloured block behind its
        // text.
        textView.setHighlightColor(Color.TRANSPARENT);
        // setCancelable(false) means back and outside taps do nothing, so one of the two buttons
        // must be chosen.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户服务协议")
                .setView(textView)
                .setCancelable(false)
                .setPositiveButton("同意并继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the activity finishes, so its window is not
                        // left attached to a finishing activity.
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * The home pop-up: its images in a pager. Tapping an image follows its click type (2 opens
     * its url in the web screen, 3 the screen class it names) and closes the pop-up; "关闭" calls
     * the listener.
     */
    public static Dialog showDialog(final Context context, final DialogInterface.OnClickListener closeListener,
                                    final List<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> images) {
        // A plain Dialog is used here, not CustomDialog, because the content is a pager with a
        // close text under it.
        final Dialog dialog = new Dialog(context);
        // The title feature has to be requested before setContentView, since Android rejects
        // feature requests once content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        // A null list becomes an empty one. The pager then has no pages and only "关闭" is shown.
        final List<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean> list =
                images == null ? new ArrayList<InitPromptBean.HomePopUpConfigBean.PopUpImagesBean>() : images;
        ViewPager pager = new ViewPager(context);
        // Each page is a single ImageView, created on demand and removed again in destroyItem.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the view itself as the page key, so identity comparison
                // is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                // Images are scaled to fit inside the pager without cropping.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final InitPromptBean.HomePopUpConfigBean.PopUpImagesBean item = list.get(position);
                // R.drawable.ic_load_none is passed to ImageLoader along with the url.
                ImageLoader.load(context, item.imageUrl, R.drawable.ic_load_none, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The target is opened first, then the pop-up closes. The pop-up also
                        // closes when openPopUpTarget does nothing.
                        openPopUpTarget(context, item);
                        dialog.dismiss();
                    }
                });
                // The page has to be added to the container by hand. The pager only keeps the
                // returned object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the page view that instantiateItem added and returned as its key.
                container.removeView((View) object);
            }
        });
        // The pager is 80 percent of the screen width and 1.3 times as tall as it is wide. For
        // example, a width of 1080 gives 864 by 1123, since 864 × 1.3 = 1123.2 is truncated by the
        // int cast.
        int width = (int) (DensityUtils.getScreenWidth() * 0.8f);
        root.addView(pager, new LinearLayout.LayoutParams(width, (int) (width * 1.3f)));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setGravity(Gravity.CENTER);
        int pad = DensityUtils.dp2px(context, 12);
        close.setPadding(pad, pad, pad, pad);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close listener is called with BUTTON_NEGATIVE. A given listener has to
                // dismiss the pop-up itself, while a null one only closes it.
                orDismiss(closeListener).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The window background is made transparent only if a window exists. The white close text
        // assumes a dark dim behind it.
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back and, by default, outside taps close the pop-up without calling closeListener.
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing for an empty jumpUrl, for an unknown click type, or for a class name that
     * StringUtils.getClassByName cannot resolve.
     */
    private static void openPopUpTarget(Context context, InitPromptBean.HomePopUpConfigBean.PopUpImagesBean item) {
        if (TextUtils.isEmpty(item.jumpUrl)) {
            return;
        }
        // For type 2 the url is passed to WebViewActivity under the extra key "url".
        if (item.imageClickEventType == CLICK_WEB) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", item.jumpUrl);
            context.startActivity(intent);
        } else if (item.imageClickEventType == CLICK_NATIVE) {
            // For type 3 jumpUrl is read as a class name. The activity is started only when a
            // class comes back.
            Class<?> target = StringUtils.getClassByName(item.jumpUrl);
            if (target != null) {
                context.startActivity(new Intent(context, target));
            }
        }
    }

    /**
     * Same dialog as the one-button showDialog: cancelable, no title.
     */
    public static CustomDialog showAlert(Context context, CharSequence message, CharSequence positive,
                                         DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    /**
     * Same one-button dialog as showAlert. The name does not add a cancel button.
     */
    public static CustomDialog showConfirm(Context context, CharSequence message, CharSequence positive,
                                           DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    public static CustomDialog showConfirm(Context context, CharSequence message, CharSequence positive,
                                           DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                           DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, message, positive, positiveListener, negative, negativeListener);
    }

    /**
     * Each id is resolved with Context.getString, which throws Resources.NotFoundException for an
     * id that is not a string resource.
     */
    public static CustomDialog showConfirmRes(Context context, int messageRes, int positiveRes,
                                              DialogInterface.OnClickListener positiveListener, int negativeRes,
                                              DialogInterface.OnClickListener negativeListener) {
        // The strings are resolved before the dialog is built, so a bad id fails before anything
        // is shown.
        return showDialog(context, context.getString(messageRes), context.getString(positiveRes), positiveListener,
                context.getString(negativeRes), negativeListener);
    }

    public static CustomDialog showConfirmDialog(Context context, CharSequence message, CharSequence positive,
                                                 DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    public static CustomDialog showConfirmDialog(Context context, CharSequence message, CharSequence positive,
                                                 DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                                 DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, message, positive, positiveListener, negative, negativeListener);
    }

    /**
     * Forwards to showConfirmRes. It is an overload of the CharSequence version and is told apart
     * by its int parameters.
     */
    public static CustomDialog showConfirmDialog(Context context, int messageRes, int positiveRes,
                                                 DialogInterface.OnClickListener positiveListener, int negativeRes,
                                                 DialogInterface.OnClickListener negativeListener) {
        return showConfirmRes(context, messageRes, positiveRes, positiveListener, negativeRes, negativeListener);
    }

    /**
     * One-button and cancelable, like the other single-button names.
     */
    public static CustomDialog showMessageDialog(Context context, CharSequence message, CharSequence positive,
                                                 DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    public static CustomDialog showTipDialog(Context context, CharSequence message, CharSequence positive,
                                             DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    public static CustomDialog showSingleButtonDialog(Context context, CharSequence message, CharSequence positive,
                                                      DialogInterface.OnClickListener listener) {
        return showDialog(context, message, positive, listener);
    }

    /**
     * Two buttons, cancelable. It is the same dialog as showConfirm with two buttons.
     */
    public static CustomDialog showChooseDialog(Context context, CharSequence message, CharSequence positive,
                                                DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                                DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, message, positive, positiveListener, negative, negativeListener);
    }

    public static CustomDialog showChoiceDialog(Context context, CharSequence message, CharSequence positive,
                                                DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                                DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, message, positive, positiveListener, negative, negativeListener);
    }

    /**
     * Two buttons, cancelable. A null negative text leaves out the second button despite the name.
     */
    public static CustomDialog showTwoButtonDialog(Context context, CharSequence message, CharSequence positive,
                                                   DialogInterface.OnClickListener positiveListener, CharSequence negative,
                                                   DialogInterface.OnClickListener negativeListener) {
        return showDialog(context, message, positive, positiveListener, negative, negativeListener);
    }

    // ---------------- loading ----------------

    /**
     * A dialog with a spinner and the message, not yet shown.
     */
    public static Dialog createLoadingDialog(Context context, String message, boolean cancelable) {
        // Returned unshown, so a caller can keep it and show it later. showLoadingDialog does both
        // in one step.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int pad = DensityUtils.dp2px(context, 16);
        root.setPadding(pad, pad, pad, pad);
        // An indeterminate ProgressBar comes first, then the message with 16 dp of left padding as
        // the gap.
        root.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setPadding(pad, 0, 0, 0);
        root.addView(tv);
        dialog.setContentView(root);
        // cancelable only controls the back key here. Outside taps are always switched off on the
        // next line.
        dialog.setCancelable(cancelable);
        // setCanceledOnTouchOutside(false) does not change the cancelable flag, so the order of
        // these two calls does not matter.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Creates and shows at once. The caller closes it later with dismiss.
     */
    public static Dialog showLoadingDialog(Context context, String message, boolean cancelable) {
        Dialog dialog = createLoadingDialog(context, message, cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Another name for showLoadingDialog.
     */
    public static Dialog showLoading(Context context, String message, boolean cancelable) {
        return showLoadingDialog(context, message, cancelable);
    }

    // ---------------- lists ----------------

    public static Dialog showListDialog(Context context, List<String> items, BaseQuickAdapter.OnItemClickListener listener,
                                        String cancelText, DialogInterface.OnClickListener cancelListener) {
        // A checked index of -1 matches no row, since row indexes start at 0, so no text is shown
        // red.
        return showListDialog(context, items, -1, listener, cancelText, cancelListener);
    }

    /**
     * A bottom sheet of rows with a cancel row under them. Tapping a row closes the sheet and
     * calls the listener with its position; the checked row is shown in red.
     */
    public static Dialog showListDialog(Context context, List<String> items, final int checkedIndex,
                                        final BaseQuickAdapter.OnItemClickListener listener, String cancelText,
                                        final DialogInterface.OnClickListener cancelListener) {
        // The dialog_bottom_full style is applied when the dialog is made. placeAtBottom then
        // fixes its position and width.
        final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Read once and used by every row. Getting the colour by id this way does not apply a
        // theme.
        final int checkedColor = context.getResources().getColor(R.color.main_red);
        // The items are copied into a new list, so later changes to the caller's list do not reach
        // the sheet. A null list gives an empty sheet.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, items == null ? new ArrayList<String>() : new ArrayList<>(items)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tv = helper.getView(android.R.id.text1);
                tv.setGravity(Gravity.CENTER);
                tv.setText(item);
                // No headers are added, so the header count is 0 and a row is red exactly when its
                // adapter position equals checkedIndex.
                tv.setTextColor(helper.getAdapterPosition() - getHeaderLayoutCount() == checkedIndex
                        ? checkedColor : Color.BLACK);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The sheet closes before the listener runs. A null listener just closes it.
                dialog.dismiss();
                // The position passed on is the adapter's, which is the index in items.
                if (listener != null) {
                    listener.onItemClick(a, view, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The cancel row exists only for a non-null cancelText. Without it the sheet closes
        // through back, outside taps or a row.
        if (cancelText != null) {
            TextView cancel = new TextView(context);
            cancel.setText(cancelText);
            cancel.setGravity(Gravity.CENTER);
            int pad = DensityUtils.dp2px(context, 14);
            cancel.setPadding(pad, pad, pad, pad);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel listener is called with BUTTON_NEGATIVE. With a null listener the
                    // fallback closes the sheet.
                    orDismiss(cancelListener).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    // Unlike the message dialogs, the sheet always closes on cancel, even when a
                    // listener was given.
                    dialog.dismiss();
                }
            });
            root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The content has to be set before placeAtBottom, which resizes the window that holds it.
        dialog.setContentView(root);
        // Changes the window attributes just before show, so the sheet opens full width at the
        // bottom.
        placeAtBottom(dialog);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * Checks items by title; the items in selected start checked. On "确定" the listener gets the
     * checked positions.
     */
    public static AlertDialog showMultiSelectDialog(Context context, String title, final OnMultiSelectListener listener,
                                                    List<ContentsBean> items, List<ContentsBean> selected) {
        // A null items list gives count 0. The dialog then shows only its buttons, and "确定"
        // reports an empty set.
        final int count = items == null ? 0 : items.size();
        String[] titles = new String[count];
        final boolean[] checked = new boolean[count];
        // A row starts checked when any selected entry is the same object or has an equal title.
        // TextUtils.equals treats two null titles as equal. For example, titles [A, B, C] with
        // selected [B] give checked [false, true, false].
        for (int i = 0; i < count; i++) {
            ContentsBean item = items.get(i);
            titles[i] = item.title;
            if (selected != null) {
                for (ContentsBean s : selected) {
                    // Null entries in selected are skipped. Duplicate titles in items are all
                    // checked when one selected entry matches them.
                    if (s != null && (s == item || TextUtils.equals(s.title, item.title))) {
                        checked[i] = true;
                        break;
                    }
                }
            }
        }
        // The same checked array seeds the list and is updated on each tap, so it always holds the
        // current state. Cancel discards it without calling the listener.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(titles, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // Continuing the example, checking C turns the array into [false, true,
                        // true], so confirming reports {1, 2}.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The set is built only on confirm, from the array as it stands.
                        Set<Integer> positions = new TreeSet<>();
                        for (int i = 0; i < count; i++) {
                            if (checked[i]) {
                                positions.add(i);
                            }
                        }
                        // The dialog closes before onSelected runs. A null listener just closes
                        // it.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onSelected(positions);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }

    /**
     * Does nothing when the dialog has no window. The sheet then keeps the layout its style gives
     * it.
     */
    private static void placeAtBottom(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Zero decor padding lets the content reach the screen edges instead of sitting inside the
        // window's default inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, with height following the content: the list rows plus the cancel row.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    // ---------------- the app's own dialogs ----------------

    public static ShareDialog showShareDialog(Activity activity, BaseQuickAdapter adapter, View.OnClickListener closeListener) {
        // The builder's show creates and shows in one step, with whatever cancel setting
        // ShareDialog uses by default.
        return new ShareDialog.Builder(activity).setAdapter(adapter).setButton(closeListener).show();
    }

    public static ShareDialog showShareDialog(Activity activity, BaseQuickAdapter adapter, View.OnClickListener closeListener,
                                              boolean cancelable) {
        // Created first so cancelable can be set before the dialog is shown.
        ShareDialog dialog = new ShareDialog.Builder(activity).setAdapter(adapter).setButton(closeListener).create();
        // Uses the Dialog flag, which covers the back key. Outside taps keep whatever setting
        // ShareDialog has.
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * The dynamics filter, prefilled with the current choice.
     */
    public static MainFilterDialog showFilterDialog(Context context, MainFilterDialog.FilterListener listener,
                                                    String province, String city, Integer sex, boolean sameCityPerson,
                                                    boolean isLocation, boolean isAllProvince, boolean isFollow,
                                                    boolean isShowFollow, List<TrendKeyWord> keyWords, int keyWordId) {
        // Every value goes to the builder as given. Any checks on it are left to MainFilterDialog.
        return new MainFilterDialog.Builder(context)
                .setFilterListener(listener)
                .setSelectCity(province, city)
                .setSex(sex)
                .setSameCityPerson(sameCityPerson)
                .setIsLocation(isLocation)
                .setIsAllProvince(isAllProvince)
                .setIsFollow(isFollow)
                .setIsShowFollow(isShowFollow)
                .setTagList(keyWords)
                .setTagSelect(keyWordId)
                .show();
    }

    /**
     * The home list filter of the list type, prefilled with the current filter. Its values come
     * back through the listener's ensure in the same places (list type as sex, page size and
     * distance as the price pair, the ages as the age pair).
     */
    public static MainListFilterDialog showFilterDialog(String type, Context context, MainListFilterDialog.FilterListener listener,
                                                        String province, String city, int listType, int pageSize,
                                                        int distance, boolean isLocation, boolean isAllProvince,
                                                        int minAge, int maxAge) {
        // type goes to setListType, which is separate from the int listType that ends up in
        // setSex.
        return new MainListFilterDialog.Builder(context)
                .setListType(type)
                .setFilterListener(listener)
                .setSelectCity(province, city)
                .setSex(listType)
                .setPrice(pageSize, distance)
                .setIsLocation(isLocation)
                .setIsAllProvince(isAllProvince)
                .setAge(minAge, maxAge)
                .show();
    }

    /**
     * The ranking picker with its tabs; the tab listener gets the tapped tab view.
     */
    public static RankDialog showRankDialog(Context context, String title, int checkedTabId,
                                            View.OnClickListener tabListener, View.OnClickListener closeListener) {
        // All arguments go to the RankDialog constructor. checkedTabId marks which tab starts
        // selected there.
        RankDialog dialog = new RankDialog(context, title, checkedTabId, tabListener, closeListener);
        dialog.show();
        return dialog;
    }

    /**
     * Offers to buy a guardian charm (the gift of giftUrl at price) for the user of that sex.
     */
    public static GuardianDialog showGuardianDialog(Context context, String giftUrl, String price, String sex,
                                                    DialogInterface.OnClickListener positiveListener,
                                                    DialogInterface.OnClickListener negativeListener) {
        // Uses the same builder pattern as CustomDialog, but with the gift url, price and sex
        // instead of text.
        GuardianDialog.Builder builder = new GuardianDialog.Builder(context);
        builder.setUrl(giftUrl);
        builder.setPrice(price);
        builder.setSex(sex);
        // Both buttons go through orDismiss, so a null listener still leaves a button that only
        // closes the dialog.
        builder.setPositiveButton(context.getString(R.string.ok), orDismiss(positiveListener));
        builder.setNegativeButton(context.getString(R.string.cancel), orDismiss(negativeListener));
        builder.setCancelable(true);
        // Cancelable, so back or outside taps close it without calling either listener.
        return builder.show();
    }

    /**
     * The warning shown during a call: the image at imageUrl.
     */
    public static LiveTipsDialog showLiveTipsDialog(Context context, String imageUrl) {
        // Shows the dialog straight away and returns it, so the caller can close it when the call
        // ends.
        LiveTipsDialog dialog = new LiveTipsDialog(context, imageUrl);
        dialog.show();
        return dialog;
    }
}
