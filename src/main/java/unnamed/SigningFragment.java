/*
 * Fragment that inflates the signing layout, finds its ClickableRecyclerView, and attaches a
 * SigningListAdapter only when the arguments carry a "usedList" entry. The touch listener is
 * attached to the root view in every case.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;
import com.obtetec.util.ClickableRecyclerView;

import java.util.ArrayList;

public class SigningFragment extends BaseTaxiFragment {
  public ClickableRecyclerView recyclerView;

  @Override
  public final View onCreateView(
      @NonNull LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    View view = inflater.inflate(R.layout.fragment_signing, container, false);
    recyclerView = view.findViewById(R.id.recycler);
    Bundle arguments = getArguments();
    // Without arguments or without the "usedList" key, the recycler is left with no adapter and
    // shows nothing. A value that is not an ArrayList throws ClassCastException.
    if (arguments != null && arguments.containsKey("usedList")) {
      ArrayList list = (ArrayList) arguments.getSerializable("usedList");
      SigningListAdapter adapter = new SigningListAdapter(activity, list, null);
      recyclerView.setAdapter(adapter);
    }
    // Called after the adapter step so the returned view always has the touch listener attached.
    attachTouchListener(view);
    return view;
  }
}
