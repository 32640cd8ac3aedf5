/*
 * Shows the company top-up help text from the session and turns each email address and phone
 * number in it into a tappable, colored, underlined link. onCreate fills the description and then
 * calls linkifyText, which rebuilds the text as spans. Tapping an email opens a mail app chooser,
 * and tapping a phone number opens the dialer or asks for call permission. Any exception during
 * setup is caught and ignored, leaving the description as far as it got.
 */
package com.obtetec.gettaxi.mPoint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ApplyClickListener;
import unnamed.BaseActivity2;
import unnamed.PointApplyBackClickListener;

public class ActivityPointApply extends BaseActivity2
{
    public MtaxiButton backButton;
    public MtaxiButton applyButton;
    /**
     * Taken from the region info's email; the links come from the help text itself, not from this
     * field.
     */
    public String contactInfo;
    public TextView descText;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_point_apply);
        this.backButton = findViewById(R.id.btn_back);
        this.applyButton = findViewById(R.id.btn_apply);
        this.descText = findViewById(R.id.text_desc);
        this.backButton.setOnClickListener(new PointApplyBackClickListener(this));
        this.applyButton.setOnClickListener(new ApplyClickListener(this));
        // 加入超連結事件
        try
        {
            // Failures in this block, such as a null help text, are caught and ignored, so the
            // screen still opens.
            this.contactInfo = this.app.regionInfo.email;
            // 設置包含要連結的文字
            String str = this.app.sessionState.epurseHelp.replaceAll("\\\\n", "\n");
            // The regex turns each literal backslash-n pair into a real line break before display.
            this.descText.setText(str);
            this.linkifyText();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Rebuilds descText as a SpannableString, scanning it once with the platform email pattern and
     * once with the phone pattern. Each match gets a click action, the link color and an underline
     * over the same start and end offsets. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a
     * match's edge out of the span.
     */
    public final void linkifyText()
    {
        SpannableString ss = new SpannableString(this.descText.getText().toString());
        // 匹配 Email 地址
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        Matcher emailMatcher = emailPattern.matcher(ss);
        while (emailMatcher.find())
        {
            final String email = emailMatcher.group();
            ClickableSpan clickableSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + email));
                    // A chooser with an empty title lets the user pick which mail app handles the
                    // address.
                    intent = Intent.createChooser(intent, "");
                    startActivity(intent);
                }
            };
            ss.setSpan(clickableSpan, emailMatcher.start(), emailMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_link)), emailMatcher.start(), emailMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), emailMatcher.start(), emailMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 匹配 電話
        Pattern phonePattern = Patterns.PHONE;
        Matcher phoneMatcher = phonePattern.matcher(ss);
        while (phoneMatcher.find())
        {
            final String phone = phoneMatcher.group();
            ClickableSpan clickableSpan = new ClickableSpan()
            {
                @Override
                public void onClick(View widget)
                {
                    // Without call permission, the tap requests the permission instead of dialing.
                    if (hasCallPhonePermission())
                    {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                    else
                    {
                        requestCallPermission();
                    }
                }
            };
            ss.setSpan(clickableSpan, phoneMatcher.start(), phoneMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_link)), phoneMatcher.start(), phoneMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), phoneMatcher.start(), phoneMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        this.descText.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the links would be
        // styled but not clickable.
        this.descText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
