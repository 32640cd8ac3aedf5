/*
 * Builds and shows the app's custom dialogs and one shared progress dialog. createDialog does the
 * main work: it fills R.layout.dialog with a title and message, makes e-mail addresses into links,
 * can start a countdown, applies a variant chosen by dialogType, turns the varargs into buttons,
 * arranges them and shows the window. Many of the show methods only fix its arguments. The static
 * progressDialog is shared by showLoadingDialog, showProgressDialog and dismissProgressDialog, so
 * one loading indicator exists at a time and it is rebuilt after dismissal. showEditTextDialog
 * stands apart and uses a stock AlertDialog with a masked text field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DialogHelper {

    /**
     * Shared by every caller. It is null until a show call creates it and again after a successful
     * dismissProgressDialog. The next show then builds a fresh one bound to that call's context.
     */
    public static ProgressDialog progressDialog;

    /**
     * Hides the shared dialog only if it is showing, then clears the reference. If dismiss throws,
     * the exception is printed and the reference is not cleared.
     */
    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds, configures and shows a dialog, and returns it. msg takes precedence over spanMsg,
     * and secondToHide > 0 adds a countdown. dialogPosition is a Gravity value, or -1 to keep the
     * window default, and add is an extra view. obj describes the buttons: null gives none, an
     * empty array gives one OK button, DialogOption items give one button each, and anything else
     * is read as (label, listener) pairs.
     */
    public static Dialog createDialog(final Context context, String title, String msg, SpannableString spanMsg,
                                      boolean isCancelOut, int secondToHide, int dialogType, int dialogPosition,
                                      boolean showLoadingBar, View add, Object... obj) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.getWindow().setElevation(0);
        // Back presses and outside taps don't close it, so only the dialog's own controls or the
        // countdown can end it.
        dialog.setCancelable(false);

        View rootView = dialog.findViewById(android.R.id.content);
        if (rootView != null){
            // Pads the content view by the system-bar insets so that nothing is laid out under the
            // status or navigation bars.
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        }

        LinearLayout dialogLayout = dialog.findViewById(R.id.layout_dialog);
        final LinearLayout dialogContext = dialog.findViewById(R.id.dialog_context);
        final TextView title1 = dialog.findViewById(com.appsflyer.R.id.title);
        final TextView dexter1 = dialog.findViewById(R.id.msg);
        title1.setGravity(Gravity.CENTER);
        dexter1.setGravity(Gravity.LEFT);
        dexter1.setTextColor(context.getResources().getColor(R.color.text_comment));
        TextView title2 = dialog.findViewById(R.id.secondTitle);

        TextView tips = dialog.findViewById(R.id.tips);
        LinearLayout buttons = dialog.findViewById(R.id.dialog_buttons);

        MtaxiButton buttonClose = dialog.findViewById(R.id.btn_close);
        // btn_close starts with a DialogCloseClickListener. A pair labelled with the cancel string
        // replaces this listener further down.
        buttonClose.setOnClickListener(new DialogCloseClickListener(dialog));
        MtaxiButton buttonUrl = dialog.findViewById(R.id.btn_url);
        buttonUrl.setOnClickListener(new ChromeLinkClickListener(context));
        // A null or empty title hides the title view instead of leaving an empty line.
        if (title != null && !"".equals(title)) {
            title1.setText(title);
        } else {
            title1.setVisibility(View.GONE);
        }

        // spanMsg is used only when msg is null or empty. The message view is hidden when both are
        // missing.
        if (msg != null && !"".equals(msg)) {
            SpannableString ss = new SpannableString(msg);
            // make e-mail addresses in the message clickable links
            Pattern pattern = Patterns.EMAIL_ADDRESS;
            Matcher matcher = pattern.matcher(ss);
            // Each matched address gets three spans over the same start and end: EmailLinkSpan for
            // the tap, the link colour and an underline.
            while (matcher.find()) {
                String email = matcher.group();
                ss.setSpan(new EmailLinkSpan(email, context), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_link)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new UnderlineSpan(), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            dexter1.setText(ss);
            dexter1.setMovementMethod(LinkMovementMethod.getInstance());
            dexter1.setMovementMethod(new ScrollingMovementMethod());
        } else {
            if (spanMsg != null) {
                dexter1.setText(spanMsg);
            } else {
                dexter1.setVisibility(View.GONE);
            }
        }
        // The second title and the tips view are hidden for every dialog this method builds.
        title2.setVisibility(View.GONE);
        tips.setVisibility(View.GONE);
        if (showLoadingBar) {
            ((ProgressBar) dialog.findViewById(R.id.progress_bar)).setVisibility(View.VISIBLE);
        } else {
            ((ProgressBar) dialog.findViewById(R.id.progress_bar)).setVisibility(View.GONE);
        }

        // secondToHide is in seconds. For 5, "@second" in the cancellation text becomes "5" and a
        // DialogCountdownTimer of 5000 ms starts on this dialog.
        if (secondToHide > 0) {
            TextView textSecond = dialog.findViewById(R.id.text_dismiss_second);
            textSecond.setVisibility(View.VISIBLE);
            textSecond.setText(context.getString(R.string.booking_dialog_cancellation).replace("@second", secondToHide + ""));
            new DialogCountdownTimer(secondToHide * 1000, dialog).start();
        }

        // Density is truncated to a whole number: 2.75 becomes 2, so a margin of 5 * density below
        // gives 10 px.
        int density = (int) context.getResources().getDisplayMetrics().density;

        // The variants are: 0 and 15 give full width with an animation and the tab background; 1
        // gives 92% of the screen width; 10 to 12 add an input field; 13 left-aligns the title; 14
        // frames the message. Types 2 and all unknown types keep the layout defaults.
        switch (dialogType) {
            case 0://full width
            case 15:
                // Posted, so it runs on the UI thread after the rest of this setup has finished.
                dexter1.post(new MessageScrollRunnable(dexter1));
                dexter1.setTextSize(16);
                buttonClose.setVisibility(isCancelOut ? View.VISIBLE : View.GONE);
                // The URL button gets its colour and text, but it ends up hidden in this variant.
                // The colour depends on whether the appTypeNew string equals "173".
                buttonUrl.setTextColor("173".equals(context.getString(R.string.appTypeNew)) ? context.getColor(R.color.green) : context.getColor(R.color.Light_Red));
                buttonUrl.setVisibility(View.GONE);
                buttonUrl.setText(context.getString(R.string.map_main_term_agree_url_title));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogLayout.setBackground(context.getDrawable(R.drawable.background_tab));
                break;
            case 1://92% of the screen width
                // Applies only when the context is a BaseActivity2, whose WindowManager supplies
                // the screen size. Other contexts keep the default size. Example: 1080 px × 0.92 =
                // 993.6, so the width is 993 px.
                if (context instanceof BaseActivity2) {
                    DisplayMetrics dm = new DisplayMetrics();
                    ((BaseActivity2) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
                    dialog.getWindow().setLayout((int) (dm.widthPixels * 0.92), LinearLayout.LayoutParams.WRAP_CONTENT);
                    buttonClose.setVisibility(isCancelOut ? View.VISIBLE : View.GONE);
                }
                break;
            case 2:
                break;

            case 10:// key in text

            case 11:// key in mobile phone

            case 12:// key in number
                // The field gets the fixed id 1001 so that it can be found again with
                // findViewById(1001). It gets a top margin of 5 * density px, which is 15 px at
                // density 3.
                EditText editText = new EditText(context);
                editText.setId(1001);
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layout.setMargins(0, 5 * density, 0, 0);
                editText.setLayoutParams(layout);
                editText.setPadding(15 * density, 15 * density, 15 * density, 15 * density);
                editText.setGravity(Gravity.CENTER_VERTICAL);
                switch (dialogType) {
                    case 10:// key in text
                        editText.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case 11:// key in mobile phone
                        editText.setInputType(InputType.TYPE_CLASS_PHONE);
                        // Phone input is limited to 15 characters.
                        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                        break;

                    case 12:// key in number
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;

                    default:
                        break;
                }
                dialogContext.addView(editText);
                break;

            case 13://set textview gravity manually

                // Type 13 shows btn_close whatever isCancelOut is. It is also left out of the
                // horizontal button row further down.
                title1.setGravity(Gravity.LEFT);
                dexter1.setTextSize(16);
                buttonClose.setVisibility(View.VISIBLE);
                break;

            case 14: //map term agreement use
                buttonClose.setVisibility(isCancelOut ? View.VISIBLE : View.GONE);
                buttonUrl.setTextColor("173".equals(context.getString(R.string.appTypeNew)) ? context.getColor(R.color.green) : context.getColor(R.color.Light_Red));
                buttonUrl.setVisibility(View.GONE);
                buttonUrl.setText(context.getString(R.string.map_main_term_agree_url_title));
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialogLayout.setBackground(context.getDrawable(R.drawable.background_tab));
                // The message's existing layout params are changed in place. The margins
                // 30/45/30/35 × density give 90/135/90/105 px at density 3, while the padding on
                // the next lines is in raw pixels.
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) dexter1.getLayoutParams();
                params.setMargins(30*density,45*density,30*density,35*density);
                dexter1.setGravity(Gravity.CENTER);
                dexter1.setBackground(context.getResources().getDrawable(R.drawable.background_white_stroke_red_round_corner_50));
                dexter1.setPadding(60,40,30,40);
                dexter1.setTextSize(18);
                dexter1.setTextColor("173".equals(context.getString(R.string.appTypeNew)) ? context.getColor(R.color.green) : context.getResources().getColor(R.color.Light_Red));
                // This overrides the isCancelOut-based visibility set at the start of this case.
                buttonClose.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // The extra view is attached for every type, but its container is visible only for type
        // 15.
        if(add!=null){
            LinearLayout layoutAdd = dialog.findViewById(R.id.layout_add);
            layoutAdd.setVisibility(dialogType==15? View.VISIBLE:View.GONE);
            layoutAdd.addView(add);
        }
        if (obj != null) {
            // An empty array, for example from showDialogWithOptions with no options, gives one OK
            // button with a DialogCloseClickListener.
            if (obj.length == 0) {
                MtaxiButton button = (MtaxiButton) LayoutInflater.from(context).inflate(R.layout.dialog_button_type2, null);
                button.setText(context.getString(R.string.ok));
                button.setOnClickListener(new DialogCloseClickListener(dialog));
                buttons.addView(button);
            } else if (obj.length == 1) {
                // A single DialogOption gets one button wired through DialogButtonClickListener.
                // Any other single item is cast to String, so a non-String item throws
                // ClassCastException.
                if (obj[0] instanceof DialogOption) {
                    dexter1.setGravity(Gravity.LEFT);
                    MtaxiButton button = (MtaxiButton) LayoutInflater.from(context).inflate(R.layout.dialog_button_type2, null);
                    DialogOption key1 = (DialogOption) obj[0];
                    button.setText(key1.label);
                    button.setOnClickListener(new DialogButtonClickListener(key1, dialog));
                    buttons.addView(button);
                } else {
                    MtaxiButton button = (MtaxiButton) LayoutInflater.from(context).inflate(R.layout.dialog_button_type2, null);
                    button.setText((String) obj[0]);
                    button.setOnClickListener(new DialogCloseClickListener(dialog));
                    buttons.addView(button);
                }
            } else if (obj.length > 1) {
                // When the first item is a DialogOption, every item is cast to DialogOption. One
                // or two options use button style type2; three or more use type1.
                if (obj[0] instanceof DialogOption) {
                    dexter1.setGravity(Gravity.LEFT);
                    for (int i = 0; i < obj.length; i++) {
                        DialogOption key1 = (DialogOption) obj[i];
                        MtaxiButton button = (MtaxiButton) LayoutInflater.from(context).inflate(obj.length < 3 ? R.layout.dialog_button_type2 : R.layout.dialog_button_type1, null);
                        button.setText(key1.label);
                        button.setOnClickListener(new DialogButtonClickListener(key1, dialog));
                        buttons.addView(button);
                    }

                } else {

                    // Items are read as (label, listener) pairs. A trailing odd item is ignored,
                    // and a pair whose label isn't a String is skipped. Example: ("OK", l1,
                    // "Later", l2) gives OK in style type2 and Later in type1, because the style
                    // alternates below six items; six or more items all use type1.
                    for (int i = 0; i < obj.length / 2; i++) {
                        if (!(obj[2 * i] instanceof String)) {
                            continue;
                        }

                        String key1 = (String) obj[2 * i];
                        Object key2 = obj[2 * i + 1];
                        // A label equal to the localized cancel string adds no button. It shows
                        // btn_close and gives it that pair's listener.
                        if (key1.equals(context.getString(R.string.cancel))) {
                            buttonClose.setVisibility(View.VISIBLE);
                            buttonClose.setOnClickListener(new DialogPairClickListener(key2, dialog));
                        } else {
                            MtaxiButton button;
                            if (obj.length >= 6) {
                                button = (MtaxiButton) LayoutInflater.from(context).inflate(R.layout.dialog_button_type1, null);
                            } else {
                                button = (MtaxiButton) LayoutInflater.from(context).inflate(i % 2 == 0 ? R.layout.dialog_button_type2 : R.layout.dialog_button_type1, null);
                            }
                            button.setText(key1);
                            button.setOnClickListener(new DialogPairClickListener(key2, dialog));
                            buttons.addView(button);
                        }
                    }
                }
            }
            // Type 0 stacks the buttons vertically. Otherwise zero to two buttons share one row
            // equally (width 0, weight 1), unless the type is 13. Three or more buttons, or type
            // 13, are stacked. All margins here are raw pixels.
            if (dialogType == 0) {
                buttons.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < buttons.getChildCount(); i++) {
                    MtaxiButton child = (MtaxiButton) buttons.getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    lp.topMargin = 30;
                    lp.bottomMargin = 16;
                    child.setLayoutParams(lp);
                }
            } else if (buttons.getChildCount() <= 2 && dialogType != 13) {
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < buttons.getChildCount(); i++) {
                    MtaxiButton child = (MtaxiButton) buttons.getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    lp.width = 0;
                    lp.weight = 1;
                    lp.topMargin = 10;
                    lp.leftMargin = 15;
                    lp.rightMargin = 10;
                    child.setLayoutParams(lp);
                }
            } else {
                buttons.setOrientation(LinearLayout.VERTICAL);
                for (int i = 0; i < buttons.getChildCount(); i++) {
                    MtaxiButton child = (MtaxiButton) buttons.getChildAt(i);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
                    lp.topMargin = 30;
                    lp.bottomMargin = 12;
                    child.setLayoutParams(lp);
                }
            }
        }

        // Type 0 always sits at the bottom, overriding the dialogPosition argument, so callers
        // passing type 0 with -1 still get Gravity.BOTTOM.
        if (dialogType == 0) {
            dialogPosition = Gravity.BOTTOM;
        }
        if (dialogPosition != -1) {
            dialog.getWindow().setGravity(dialogPosition);
        }
        // If show throws, the dialog that was built is returned unshown, so the caller gets the
        // same object either way.
        try {
            dialog.show();
        } catch (Exception e) {
            return dialog;
        }
        return dialog;
    }

    /**
     * Shows the shared progress dialog with the loading layout, a title and a message. It returns
     * null, showing nothing new, if the dialog is already showing, if the activity is finishing or
     * destroyed, or if setup throws. An existing instance keeps the context of the call that
     * created it.
     */
    public static ProgressDialog showLoadingDialog(BaseActivity2 activity, String title, String content) {

        if (progressDialog == null) progressDialog = new ProgressDialog(activity);
        if (progressDialog.isShowing() || activity.isFinishing() || activity.isDestroyed()) {
        } else {

            try {
                // show() must run first because ProgressDialog installs its own content when first
                // shown; setting the custom layout afterwards replaces it.
                progressDialog.show();
                progressDialog.setContentView(R.layout.dialog_loading);
                progressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                TextView titleTV = progressDialog.findViewById(com.appsflyer.R.id.title);

                TextView msgTV = progressDialog.findViewById(R.id.msg);
                titleTV.setText(title);
                msgTV.setText(content);
                ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
                progressBar.setVisibility(View.VISIBLE);
                // The title row is hidden when the title is null or empty.
                titleTV.setVisibility(title != null && title.length() > 0 ? View.VISIBLE : View.GONE);
                progressDialog.setCustomTitle(titleTV);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(content);
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(false);
            } catch (Exception e) {
                return null;
            }
            return progressDialog;
        }

        return null;
    }

    /**
     * Type 0 dialog at the bottom with the loading bar visible; obj is read as in createDialog.
     */
    public static Dialog showDialogWithOptions(BaseActivity2 context, String title, String msg, Object... obj) {

        return createDialog(context, title, msg, null, false, 0, 0, Gravity.BOTTOM,
                true, null, obj);
    }

    /**
     * When doDismiss is true, both (label, listener) pairs are passed; when false, only the first
     * is. A null title2 makes the second pair be skipped, and a title2 equal to the cancel string
     * moves it onto btn_close.
     */
    public static Dialog showConfirmDialog(Context context, String title, String Msg, String title1, String title2,
                                           DialogInterface.OnClickListener click1, boolean doDismiss, DialogInterface.OnClickListener click2) {
        if (doDismiss) {
            return createDialog(context, title, Msg, null, false, 0, 0, -1,
                    false, null, title1, click1, title2, click2);
        }
        return createDialog(context, title, Msg, null, false, 0, 0, -1,
                false, null, title1, click1);
    }

    /**
     * Type 0 bottom dialog without a loading bar; returns the dialog that was built.
     */
    public static Dialog showDialogForResult(Context context, String title, String Msg, Object... obj) {

        return createDialog(context, title, Msg, null, false, 0, 0, Gravity.BOTTOM,
                false, null, obj);
    }

    /**
     * Same dialog as showDialogForResult, without returning it.
     */
    public static void showDialogNoReturn(Context context, String title, String msg, Object... obj) {
        createDialog(context, title, msg, null, false, 0, 0, Gravity.BOTTOM,
                false, null, obj);

    }

    /**
     * Passes dialogType 11, which adds a phone input field of up to 15 characters. secondToHide is
     * 0, so no countdown runs.
     */
    public static void showDialogWithTimer(Context context, String title, String msg, Object... obj) {
        createDialog(context, title, msg, null, false, 0, 11, -1, false, null, obj);

    }

    /**
     * The progress dialog with the "waiting" text; the boolean result is not returned.
     */
    public static void showWaitingDialog(Context context) {
        showProgressDialog(context, context.getString(R.string.waiting));
    }

    /** The progress dialog with the given text. */
    public static void showWaitingDialog(Context context, String content) {
        showProgressDialog(context, content);
    }

    /** The progress dialog with the "waiting" text; returns as the two-argument form does. */
    public static boolean showProgressDialog(Context context) {
        return showProgressDialog(context, context.getString(R.string.waiting));
    }

    /**
     * When the dialog is already showing, this only updates its text and returns false. It also
     * returns false if the activity is finishing or destroyed, or if setup throws, and true once
     * the dialog is shown. When the dialog isn't already showing, the context must be an Activity,
     * or the cast throws ClassCastException.
     */
    public static boolean showProgressDialog(Context context, String content) {

        if (progressDialog == null) progressDialog = new ProgressDialog(context);
        if (progressDialog.isShowing()) {
            try {
                // A missing progressing_hit view makes findViewById return null. The catch absorbs
                // the resulting failure, so the update is simply skipped.
                TextView viewById = (TextView) progressDialog.findViewById(R.id.progressing_hit);
                viewById.setText(content);
            } catch (Exception e) {
            }
        }
        if (progressDialog.isShowing() || ((Activity) context).isFinishing()
                || ((Activity) context).isDestroyed()) {
            return false;
        } else {

            try {
                progressDialog.show();
                // Shown before its content is set, for the same reason as in showLoadingDialog.
                progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                progressDialog.setContentView(R.layout.progress_dialog);
                progressDialog.setCancelable(false);
                TextView viewById = (TextView) progressDialog.findViewById(R.id.progressing_hit);
                viewById.setText(content);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * One OK button whose pair listener is null; the dialog is type 0, so it sits at the bottom.
     */
    public static void showOkDialog(Context context, String title, String msg) {

        DialogHelper.createDialog(context, title, msg, null, false, 0, 0, -1,
                false, null, context.getString(R.string.ok), null);
    }

    public static void showNoResponseDialog(Context context) {

        // The OK button is wired to a DismissOnClickListener.
        DialogHelper.createDialog(context, context.getString(R.string.note), context.getString(R.string.no_resp), null, false, 0, 0, -1,
                false, null, context.getString(R.string.ok), new DismissOnClickListener());


    }

    public static void showDialogWithButtons(Context context, String title, String msg, Object... obj) {
        // Type 14 gives a framed, enlarged message at the bottom; obj is read as in createDialog.
        createDialog(context, title, msg, null, false, 0, 14, Gravity.BOTTOM,
                false, null, obj);

    }

    // showAlert is the name that some callers use for showDialogForResult; its listener form also
    // takes a lambda, which the varargs form can't.

    public static Dialog showAlert(Context context, String title, String msg, Object... obj) {
        return showDialogForResult(context, title, msg, obj);
    }

    /**
     * One labelled button; a null listener makes it only close the dialog.
     */
    public static Dialog showAlert(Context context, String title, String msg, String label,
                                   DialogInterface.OnClickListener listener) {
        return showDialogForResult(context, title, msg, label, listener);
    }

    /**
     * Uses a stock AlertDialog rather than the custom layout. A masked text field (id 1001, at
     * most 30 characters, 15 ems wide) is centred inside a wrapper LinearLayout. The positive and
     * negative buttons take the given labels and listeners. The dialog can't be cancelled, and
     * SearchKeyConsumer receives its key events.
     */
    public static AlertDialog showEditTextDialog(Context context, String title, String message, String title1, String title2, DialogInterface.OnClickListener clk1,
                                                 DialogInterface.OnClickListener clk2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        //注意是包在这里的！！！
        EditText et = new EditText(context);
        et.setId(1001);
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setEms(15);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(et);
        builder.setView(linearLayout);

        builder.setPositiveButton(title1, clk1);
        builder.setNegativeButton(title2, clk2);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new SearchKeyConsumer());
        dialog.show();
        return dialog;
    }

}
