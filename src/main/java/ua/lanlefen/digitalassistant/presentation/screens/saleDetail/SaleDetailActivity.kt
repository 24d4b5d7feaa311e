/*
 * Shows details for a list of sale labels. The launcher packs the labels into an array extra.
 * onCreate checks that the extra exists and is an array, keeps only its ProductLabel elements and
 * hands them to the widget. Back navigation uses finishAfterTransition so that any activity
 * transition can play in reverse.
 */
package ua.lanlefen.digitalassistant.presentation.screens.saleDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.saledetail.SaleDetailWidget
import ua.lanlefen.digitalassistant.R
import ua.lanlefen.domain.models.network.ProductLabel

class SaleDetailActivity : AppCompatActivity() {

    private lateinit var widget: SaleDetailWidget

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sale_detail)
        // The sales extra is mandatory; fail fast when it is missing or of the wrong type
        val salesKey = "ua.lanlefen.digitalassistant.extras.sales"
        val extras = intent?.extras
        require(extras?.containsKey(salesKey) ?: false) { "Value with key $salesKey not found." }
        requireNotNull(extras)
        check(extras.containsKey(salesKey)) { "Value with key $salesKey not found." }
        // A value of any other type becomes null through the safe cast, and requireNotNull then
        // throws.
        val sales = requireNotNull(extras.get(salesKey) as? Array<*>)
        // Elements that are not ProductLabel are dropped without error, and an empty array gives
        // an empty list.
        val labels = sales.filterIsInstance<ProductLabel>()
        val mainContainer = findViewById<ViewGroup>(R.id.saleMainContainer)
        widget = SaleDetailWidget(mainContainer).configure {
            setOnBackClick { finishAfterTransition() }
            setSales(labels)
        }
    }

    companion object SaleDetailLauncher {
        fun start(context: Context, sales: List<ProductLabel>) {
            val intent = Intent(context, SaleDetailActivity::class.java).apply {
                // The list becomes an array because onCreate reads the extra back as an array, and
                // the key must match the one there.
                putExtra("ua.lanlefen.digitalassistant.extras.sales", sales.toTypedArray())
            }
            context.startActivity(intent)
        }
    }
}
