/*
 * List adapter that renders each Work as a row with an identifier line and a status line. Rows are
 * inflated once and reused through a holder kept in the view tag. Each call then rewrites the
 * row's text, background and colours from the item, so a recycled row is refreshed for its new
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.energyworldlmited.save.R;
import com.obtetec.gettaxi.data.CarInfo;
import com.obtetec.gettaxi.data.Work;

import java.util.ArrayList;

public class WorkListAdapter extends ArrayAdapterBase<Work> {

	public WorkListAdapter(Context context, ArrayList list) {
		super(context, list);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WorkViewHolder holder;
		View v = null;

		// A new row caches its two TextViews in the tag, so any reused convertView must carry a
		// WorkViewHolder tag.
		if (convertView == null) {
			v = LayoutInflater.from(context).inflate(R.layout.item_work,
					parent, false);
			TextView nameText = (TextView) v.findViewById(R.id.text_work);
			TextView stateText = (TextView) v.findViewById(R.id.text_state);

			holder = new WorkViewHolder();
			holder.nameText = nameText;
			holder.stateText = stateText;
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (WorkViewHolder) v.getTag();
		}

		//数据
		Work Work = items.get(position);
		CarInfo carInfo = Work.getCarInfo();

		//车牌
		if (Work.getDispatchState() != null && Work.getDispatchState().isTwdd()) {
			StringBuilder sb = new StringBuilder();
			sb.append(context.getString(R.string.twdd_title)).append("\n");
			String taskId = Work.getDispatchState().getTaskId();
			sb.append(taskId != null && taskId.length() > 0 ? taskId : "");
			holder.nameText.setText(sb.toString());
		} else {
			if("plate".equals(carInfo.getDrvDisplay())){
				holder.nameText.setText(context.getString(R.string.car_coming_car_no) + carInfo.getCarId());
			}else{
				holder.nameText.setText(context.getString(R.string.car_coming_driver_mvpn) + carInfo.getCarNo5());
			}
		}



		//状态
		switch (Work.getState()) {
			// Both -1 and 6 show the off-car text, and both 7 and 100 show cancel; a state with no
			// case, such as 8, leaves stateText as it was.
			case -1:
				holder.stateText.setText(context.getString(R.string.dispatch_state_off_car));
				break;
			case 0:
				holder.stateText.setText(context.getString(R.string.dispatch_state_search_car));
				break;
			case 1:
				holder.stateText.setText(context.getString(R.string.dispatch_state_search_fail));
				break;
			case 2:
				holder.stateText.setText(context.getString(R.string.dispatch_state_car_found));
				break;
			case 3:
				holder.stateText.setText(context.getString(R.string.dispatch_state_car_arrive));
				break;
			case 4:
				holder.stateText.setText(context.getString(R.string.dispatch_state_hurry_user));
				break;
			case 5:
				holder.stateText.setText(context.getString(R.string.dispatch_state_on_car));
				break;
			case 6:
				holder.stateText.setText(context.getString(R.string.dispatch_state_off_car));
				break;
			case 9:
				holder.stateText.setText(context.getString(R.string.dispatch_state_abort));
				break;
			case 7:
			case 100:
				holder.stateText.setText(context.getString(R.string.dispatch_state_cancel));
				break;
		}

		//背景
		if (Work.getState() != Work.getProcessState()) {
			v.setBackgroundResource(R.drawable.btn_more_car_state_change);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.text_normal_highlight));
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_normal_highlight));
		} else {
			v.setBackgroundResource(R.drawable.btn_more_car);
			holder.nameText.setTextColor(context.getResources().getColor(R.color.text_normal));
			holder.stateText.setTextColor(context.getResources().getColor(R.color.text_normal));
		}
		return v;
	}

	public final class WorkViewHolder {
		public TextView nameText;
		public TextView stateText;

	}
}
