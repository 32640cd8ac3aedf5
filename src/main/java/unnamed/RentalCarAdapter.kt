/*
 * Binds each CarDetail row of the rental car list. A row gets a tag list, a snapping photo
 * carousel, name, company, favorite heart and price text. Its click listeners carry the car id and
 * itinerary date in a Bundle. The row binding is created through reflection, and a favorite
 * listener can be stored for later use.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.energyworldlmited.save.R
import com.obtetec.gettaxi.rent.RentalItineraryDate
import com.obtetec.gettaxi.rent.car.WishClickListener

/**
 * 快租車種清單
 *
 */

class RentalCarAdapter(type : String, var itineraryDate : RentalItineraryDate?) :
    ItemListAdapter() {

    var favoriteListener : FavoriteClickListener7? = null

    /**
     * Reflection calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) with
     * attachToParent false.
     */
    override fun createBinding(parent: ViewGroup): ItemBinding = ItemRentalCarBinding::class.java
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, LayoutInflater.from(parent.context), parent, false) as ItemRentalCarBinding

    /**
     * New tag and picture adapters are built on every bind, so a recycled row never keeps the
     * previous car's lists.
     */
    override fun bindItem(holder: ItemBinding, position: Int) {

        val binding = holder as ItemRentalCarBinding
        val carDetail = getItem(position) as CarDetail

        //設置車輛配備的tag
        val tagAdapter = RentalCarTagAdapter()
        tagAdapter.submitList(carDetail.carTags,null)
        binding.recyclerCarTags.adapter = tagAdapter

        //設定車輛圖像
        val picAda = RentalCarPicturesAdapter()
        picAda.submitList(carDetail.photo,null)
        binding.recyclerCarPictures.adapter = picAda
        // The decoration is added only once, since a recycled view keeps it.
        if (binding.recyclerCarPictures.itemDecorationCount == 0) {
            binding.recyclerCarPictures.addItemDecoration(SpacingDecoration())
        }
        //設定車輛資訊
        binding.textCarName.text = carDetail.carName
        binding.textWishCarStars.visibility = View.GONE
        //設定租賃公司
        binding.textRentalCompany.text =carDetail.rentalCompanyName

        //設定愛心
        binding.imageWishLove.background = DrawableResources.getDrawable( if(carDetail.isFavorite) R.drawable.ic_rental_wish_love_red else R.drawable.ic_rental_wish_love)
        //設定價格
        binding.textRentalPrice.text = StringResolver.getString(R.string.rental_price)?.replace("@num", carDetail.carPrice.toString())

        val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
        // Attaching a snap helper sets onFlingListener, and attaching one when a listener is
        // already set throws IllegalStateException. So a recycled row keeps its first helper.
        if (binding.recyclerCarPictures.onFlingListener == null){
            snapHelper.attachToRecyclerView(binding.recyclerCarPictures)
        }

        val extraBundle = androidx.core.os.bundleOf(Pair("CarId",carDetail.carId),Pair("itineraryDate",itineraryDate))
        binding.recyclerCarPictures.setOnItemClickListener(CarClickListener(binding,extraBundle))
        binding.layoutOpenOrder.setOnClickListener(OpenOrderClickListener(binding,extraBundle))
        //愛心
        binding.layoutWish.apply {
            // The position is captured when the row is bound, not when it is clicked.
            setOnClickListener(WishClickListener(carDetail,binding,this@RentalCarAdapter,position))
        }

    }

    /**
     * setOnFavoriteClickListener
     * @param listener : FavoriteClickListener
     */
    fun setOnFavoriteClickListener(listener : FavoriteClickListener7?){
        // Passing null clears the stored listener.
        favoriteListener = listener
    }
}
