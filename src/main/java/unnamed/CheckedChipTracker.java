/*
 * Tracks which chip ids of a chip group are checked and keeps each chip's own checked flag in line
 * with that set. check adds an id, first unchecking the chip recorded for the current single
 * selection when single-selection mode is on; uncheck removes an id. getCheckedChipIds filters the
 * group's children against the set, and notifyListenerChanged forwards the change to the
 * ChipGroup's own listener.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.chip.ChipGroup$a;
import com.google.android.material.chip.ChipGroup$b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class CheckedChipTracker<T extends CheckableChip<T>> {

  /**
   * Looked up by id when check must uncheck the chip that held the single selection.
   */
  public final HashMap<Integer, T> checkedChipsById = new HashMap<>();
  public final HashSet<Integer> checkedIds = new HashSet<>();
  public CheckedStateListener listener;
  public boolean singleSelection;
  public boolean selectionRequired;

  public interface CheckedStateListener {
  }

  /** Sets the listener that is notified when the checked state changes. */
  public void setOnCheckedStateChangeListener(CheckedStateListener listener) {
    this.listener = listener;
  }

  /**
   * Returns true only when the id was in the set and got removed. check calls this with notify
   * false, so there the last checked id can be removed.
   */
  public boolean uncheck(@NonNull CheckableChip<T> chip, boolean notify) {
    Integer id = chip.getId();
    if (!this.checkedIds.contains(id)) {
      return false;
    }

    // Keep at least one chip checked on this case
    if (notify &&
            checkedIds.size() == 1 &&
            checkedIds.contains(id)) {
      chip.setChecked(true);
      return false;
    }

    boolean removed = checkedIds.remove(id);
    // setChecked runs only when the chip's flag differs, avoiding a redundant call.
    if (chip.isChecked()) chip.setChecked(false);
    return removed;
  }

  /**
   * Returns false and changes nothing when the id is already checked; otherwise returns whether it
   * was added.
   */
  public boolean check(@NonNull CheckableChip<T> chip) {
    Integer id = chip.getId();
    if (this.checkedIds.contains(id)) {
      return false;
    }

    // handle single selection
    Integer singleCheckedId = getSingleCheckedId();
    // getSingleCheckedId gives -1 outside single-selection mode or when nothing is checked;
    // uncheck runs only if the map holds a chip for that id.
    CheckableChip<T> accordingChip = checkedChipsById.get(singleCheckedId);
    if (accordingChip != null) uncheck(accordingChip, false);

    boolean added = checkedIds.add(id);
    if (!chip.isChecked())
      chip.setChecked(true);

    return added;
  }

  public int getSingleCheckedId() {
    // Takes the iterator's first id, which is the selection when the set holds one id; returns -1
    // when not in single-selection mode or when the set is empty.
    return (singleSelection && !checkedIds.isEmpty())
            ? this.checkedIds.iterator().next() : -1;
  }

  @NonNull
  public ArrayList<Integer> getCheckedChipIds(@NonNull ChipGroup group) {
    // Membership is tested against a snapshot of the set, not the live set.
    HashSet<Integer> cloneCheckedIds = new HashSet<>(checkedIds);
    ArrayList<Integer> ids = new ArrayList<>();
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      // The result follows the group's child order, not set order, and keeps only CheckableChip
      // children whose ids are checked.
      if (child instanceof CheckableChip<?> && cloneCheckedIds.contains(child.getId())
      ) {
        ids.add(child.getId());
      }
    }
    return ids;
  }

  public void notifyListenerChanged() {
    if (listener == null) return;
    new HashSet<>(this.checkedIds);

    // Requires the listener to be a ChipGroup$a; any other implementation throws
    // ClassCastException here.
    final ChipGroup target = ((ChipGroup$a) listener).this$0;
    ChipGroup.e groupListener = target.g;
    if (groupListener != null) {
      target.h.getCheckedChipIds(target);
      ChipGroup owner = ((ChipGroup$b) groupListener).this$0;
      // The outer listener is called only in single-selection mode, with the group's single
      // checked id.
      if (owner.h.singleSelection) {
        ((ChipGroup$b) groupListener).val$listener.onCheckedChanged(owner, owner.getCheckedChipId());
      }
    }
  }
}
