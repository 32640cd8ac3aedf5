/*
 * Receives the fare detail for one history row. If the total is positive, it writes the new price
 * into the history object, saves it to the database with the row's work id and pay method, and
 * redraws the row if that row is still shown.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.obtetec.gettaxi.bean.WidEcid;
import com.obtetec.gettaxi.data.History;

/**
 * 車資更新回呼，於背景收到車資後更新 List 與 DB
 */
public final class PriceUpdateCallback implements ResultCallback5 {
    public final TravelHistoryAdapter adapter;
    public final History history;
    public final TravelHistoryAdapter.HistoryViewHolder viewHolder;

    public PriceUpdateCallback(TravelHistoryAdapter adapter, History h, TravelHistoryAdapter.HistoryViewHolder vh) {
        this.adapter = adapter;
        history = h;
        viewHolder = vh;
    }

    @Override
    public final void onResult(Object data) {
        WidEcid detail = (WidEcid) data;
        // A null detail, a missing pay detail, or a total of zero or less leaves the object, the
        // database and the list unchanged.
        if (detail == null || detail.getPay_detail() == null || detail.getPay_detail().total <= 0) {
            // do nothing
            return;
        }

        int newPrice = detail.getPay_detail().total;

        // 更新資料
        history.setPrice(newPrice);

        // 更新 DB
        Context context = adapter.context;
        HistoryDao dao = new HistoryDao(context);
        dao.open();
        dao.updatePriceAndPayMethod(newPrice, history.getWorkId(), history.getPaymethod());
        dao.close();

        // 若該項目仍在原位置，更新車資顯示
        int pos = viewHolder.getAdapterPosition();
        // The holder may have been recycled or moved since the request. The row is redrawn only
        // when its position is valid and still holds this same history object.
        if (pos != RecyclerView.NO_POSITION) {
            if (adapter.items.get(pos) == history) {
                adapter.notifyItemChanged(pos);
            }
        }
    }
}
