/*
 * Holds one of two Kotlin lambdas, chosen by $classId. With 0, target is a context-menu holder and
 * a Function0 is run on its view's thread. With any other value, target is a
 * RentalCalendarFragment and a picked end date is applied. Both branches return Unit.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.aminography.primedatepicker.calendarview.PrimeCalendarView;
import com.obtetec.gettaxi.rent.calendar.RentalCalendarFragment;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MainThreadOrCalendarAction implements Function1 {
   public final Object target;
   public final int $classId;

   public MainThreadOrCalendarAction(Object target, int arg) {
      this.$classId = arg;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      switch(this.$classId) {
      case 0:
         androidx.compose.foundation.text.contextmenu.internal.a menu = (androidx.compose.foundation.text.contextmenu.internal.a)this.target;
         Function0 action = (Function0)arg;
         final View view = menu.a;
         Handler handler = view.getHandler();
         // Run directly when already on the view's thread, otherwise post it there
         if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
            action.invoke();
         } else {
            Handler postHandler = view.getHandler();
            if (postHandler != null) {
               postHandler.post(new FunctionRunnable(action, 0));
            }
         }

         return Unit.INSTANCE;
      default:
         RentalCalendarFragment fragment = (RentalCalendarFragment)this.target;
         LocalDate date = (LocalDate)arg;
         boolean wasReady = fragment.isReady;
         // isReady is false only around the setPickedRangeEndCalendar call and is restored to its
         // earlier value before the labels and end time are refreshed.
         fragment.isReady = false;
         PrimeCalendarView calendarView = fragment.getBinding6().calendarView;
         PickedDateCalendar endCalendar;
         if (date == null) {
            endCalendar = null;
         } else {
            endCalendar = new PickedDateCalendar(null, 3);
            // LocalDate months run 1 to 12 while setDate takes a zero-based month, so month value
            // 3 becomes 2.
            endCalendar.setDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
         }

         calendarView.setPickedRangeEndCalendar(endCalendar);
         fragment.isReady = wasReady;
         fragment.updateLabels();
         fragment.clampEndTime();
         return Unit.INSTANCE;
      }
   }
}
