/*
 * Shows cancel reasons as a single-choice list and reports the id of the picked reason. The caller
 * must fill reasons before onViewCreated, which binds the views, builds the adapter over that list
 * and wires the buttons. Tapping a row stores its position and rebinds all rows. Confirm reports
 * the chosen id and leaves. Back reopens a dialog when a back listener is set, then leaves.
 */
package com.obtetec.gettaxi.twdd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.bean.TwddCancelReason;
import com.obtetec.gettaxi.view.MtaxiButton;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

import unnamed.BaseListAdapter;
import unnamed.BaseTaxiFragment;
import unnamed.JsonErrorThrower;

/**
 * 代駕取消原因選擇畫面.
 *
 */
public class TWDDCancelReasonFragment extends BaseTaxiFragment {

  /**
   * 取消原因選擇回呼.
   *
   */
  public interface OnReasonSelectedListener {
    /**
     * 選擇原因後的處理.
     *
     * @param reasonId 選擇原因的 ID.
     */
    void onReasonSelected(int reasonId);
  }

  /**
   * 按下返回時的回呼.
   *
   */
  public interface OnBackPressedListener {
  }

  /**
   * Set by the caller before onViewCreated. A null list is replaced there by an empty one, and the
   * screen then shows no rows.
   */
  public ArrayList<TwddCancelReason> reasons;

  public MtaxiButton confirmButton;

  public MtaxiButton backButton;

  public ClickableRecyclerView reasonList;

  /**
   * Position of the checked row, or -1 while nothing is picked; confirm does nothing until it is
   * in range.
   */
  public int selectedIndex = -1;

  public CancelReasonAdapter adapter;

  public OnBackPressedListener backPressedListener;

  public OnReasonSelectedListener reasonSelectedListener;

  public final class CancelReasonAdapter extends BaseListAdapter<TwddCancelReason, RecyclerView.ViewHolder> {

    public CancelReasonAdapter(ArrayList<TwddCancelReason> items) {
      super(TWDDCancelReasonFragment.this.requireContext(), items);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
      CancelReasonViewHolder h = (CancelReasonViewHolder) holder;
      TwddCancelReason item = items.get(position);
      h.checkBox.setText(item.getContent());
      // The check state comes from selectedIndex, not from the box, so a recycled row never keeps
      // an old tick.
      h.checkBox.setChecked(position == selectedIndex);
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent, int viewType) {

      View item = LayoutInflater.from(context)
          .inflate(R.layout.item_twdd_cancel_reason, parent, false);
      CancelReasonViewHolder holder = new CancelReasonViewHolder(item);
      holder.checkBox = item.findViewById(com.appsflyer.R.id.checkbox);
      return holder;
    }

    public final class CancelReasonViewHolder extends RecyclerView.ViewHolder {

      @SuppressWarnings("squid:S1450")
      public AppCompatCheckBox checkBox;

      public CancelReasonViewHolder(View itemView) {
        super(itemView);
      }
    }
  }

  @Override
  public final View onCreateView(@NonNull LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(
        R.layout.fragment_twdd_cancel_reason, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view,
      Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    reasonList = view.findViewById(R.id.recycler_cancel_reasons);
    confirmButton = view.findViewById(R.id.btn_confirm_cancel);
    backButton = view.findViewById(R.id.btn_back);

    if (reasons == null) {
      reasons = new ArrayList<>();
    }

    ArrayList<TwddCancelReason> items = reasons;
    // The adapter is given the same list object as the reasons field, and confirm later indexes
    // into that list.
    adapter = new CancelReasonAdapter(items);
    reasonList.setLayoutManager(new LinearLayoutManager(this.requireContext()));
    reasonList.setAdapter(adapter);

    setListeners();
  }

  private void setListeners() {
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is read as a JsonErrorThrower whose message field holds the dialog, and
        // that dialog is shown again before the fragment leaves.
        if (backPressedListener != null) {
          // 返回時重新顯示代駕派遣對話框
          ((TWDDDispatchDialog) ((JsonErrorThrower) backPressedListener).message).show();
        }
        popBackStackOrFinish();
      }
    });
    reasonList.setOnItemClickListener(new ClickableRecyclerView.ItemClickListener() {
      @Override
      public void onItemClick(View itemView, int position) {
        selectedIndex = position;
        // Rebinding every row clears the tick on the previous choice: picking row 1 and then row 3
        // leaves only row 3 checked.
        adapter.notifyDataSetChanged();
      }
    });
    confirmButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With 4 reasons and selectedIndex 2, the third reason's id is reported. With -1, the tap
        // is ignored and the screen stays.
        if (selectedIndex >= 0 && selectedIndex < reasons.size()) {
          TwddCancelReason reason = reasons.get(selectedIndex);
          if (reasonSelectedListener != null) {
            reasonSelectedListener.onReasonSelected(reason.getId());
          }
          // The screen closes even when no listener is set, and the choice is then dropped.
          popBackStackOrFinish();
        }
      }
    });
  }

  public void setOnBackPressedListener(OnBackPressedListener listener) {
    backPressedListener = listener;
  }

  public void setOnReasonSelectedListener(OnReasonSelectedListener listener) {
    reasonSelectedListener = listener;
  }
}
