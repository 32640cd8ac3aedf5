package unnamed

import androidx.appcompat.app.AppCompatActivity

/** Base of the rental screens' activity. */
open class RentBaseActivity : AppCompatActivity()
