/*
 * Shows an editor for a free-text comment, with back, clear and complete buttons and a watcher on
 * the text. It prefills the field from the "comment" intent extra. It then focuses the field and
 * puts the cursor at the end, so typing continues after the existing text.
 */
package com.obtetec.gettaxi.menu;

import android.os.Bundle;
import android.widget.EditText;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.view.MtaxiButton;

import unnamed.BaseActivity2;
import unnamed.MenuPsCloseListener;
import unnamed.PsClearClickListener;
import unnamed.PsCommentTextWatcher;
import unnamed.PsCompleteClickListener;

public class MenuPS extends BaseActivity2 {
    public static final int DEFAULT_CODE = 0;
    public MtaxiButton btnBack;
    public MtaxiButton btnClear;
    public MtaxiButton btnComplete;
    public EditText editComment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu_ps);
        this.btnBack = (MtaxiButton) findViewById(R.id.btn_back);
        this.btnClear = (MtaxiButton) findViewById(R.id.btn_clear);
        this.btnComplete = (MtaxiButton) findViewById(R.id.btn_complete);
        this.editComment = (EditText) findViewById(R.id.edit_comment);
        this.btnBack.setOnClickListener(new MenuPsCloseListener(this));
        this.editComment.addTextChangedListener(new PsCommentTextWatcher(this));
        this.btnClear.setOnClickListener(new PsClearClickListener(this));
        this.btnComplete.setOnClickListener(new PsCompleteClickListener(this));
        // A missing "comment" extra gives null, and the field starts empty.
        this.editComment.setText(getIntent().getStringExtra("comment"));
        this.editComment.requestFocus();
        // Puts the cursor after the last character; the length is read after setText, so it
        // matches the prefilled comment.
        this.editComment.setSelection(this.editComment.length());
    }
}
