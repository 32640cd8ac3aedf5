/*
 * Backs a project-code autocomplete field: as the user types, its filter posts the company id and
 * the typed code to a server and replaces the adapter's list with the returned codes. getCount,
 * getItem and getPosition all read the projects list rather than the ArrayAdapter's own storage,
 * so swapping that list in publishResults is what changes the dropdown. A caller can set
 * searchEnabled false to skip one lookup; the filter turns it back on after every pass.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import androidx.annotation.NonNull;

import com.energyworldlmited.save.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProjectIdAdapter extends ArrayAdapter
{

	@Override
	public final int getCount()
	{
		return this.projects.size();
	}

	@Override
	public final Object getItem(int position)
	{
		return this.projects.get(position);
	}

	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final int getPosition(Object item)
	{
		return this.projects.indexOf(item);
	}

	@Override
	public final Filter getFilter()
	{
		return this.filter;
	}

	public ProjectIdAdapter(@NonNull Context context, String companyId)
	{
		super(context, R.layout.item_autocomplete_signing_project_id);

		this.companyId = companyId;
	}

	public final String companyId;
	public ArrayList<String> projects = new ArrayList<>();
	public boolean searchEnabled = true;

	public final Filter filter = new Filter()
	{
		@Override
		public final FilterResults performFiltering(CharSequence constraint)
		{
			FilterResults results = new FilterResults();

			// With fewer than two characters, or with searching off, values stays null.
			// publishResults then keeps the current list and only invalidates the view.
			if(constraint!=null && constraint.length()>=2 && searchEnabled)
			{
				ArrayList<String> projects;

				HttpRequest hr = new HttpRequest();

				try
				{
					HashMap<String, String> args = new HashMap<>(2);
					args.put("comid", companyId);
					args.put("prj_code", constraint.toString().trim());
					args.put("app_type", ProjectIdAdapter.this.getContext().getString(R.string.appTypeNew));

					hr.url = "https://appres.taxi-service.example/ppe/prjcomplete.ashx";
					hr.postForm(args);

					JSONObject result = new JSONObject(hr.response);
					JSONArray array = result.getJSONArray("prj_list");
					projects = new ArrayList<>(array.length());

					for(int i=0; i<array.length(); i++)
						projects.add(array.getString(i));
				}
				catch(Exception e)
				{
					// Any network or JSON failure yields an empty list, which publishResults
					// installs, clearing the dropdown.
					CrashlyticsLogger.logDefault();
					projects = new ArrayList<>();
				}

				// The list is handed to publishResults, which swaps it in on the UI thread.
				results.values = projects;
				results.count = projects.size();
			}

			ProjectIdAdapter.this.searchEnabled = true;

			return results;
		}

		@Override
		public final void publishResults(CharSequence constraint, FilterResults results)
		{
			if(results!=null && results.values!=null)
				ProjectIdAdapter.this.projects = (ArrayList<String>) results.values;

			// A zero count, from an empty reply or a skipped search, invalidates the view instead
			// of refreshing it.
			if(results!=null && results.count>0)
				ProjectIdAdapter.this.notifyDataSetChanged();
			else
				ProjectIdAdapter.this.notifyDataSetInvalidated();
		}
	};
}
