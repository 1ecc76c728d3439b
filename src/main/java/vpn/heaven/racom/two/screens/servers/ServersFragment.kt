/*
 * Builds the server list screen from a view binding and a ServersViewModel obtained in onCreate.
 * onCreateView logs an analytics event, binds the model and calls subscribe, which splits on
 * GlobalLibrary.billing.hasPurchase. With a purchase, the model's list LiveData fills a
 * RecyclerView and tab changes are sent to the model; without one, the upsell views are shown.
 * Both paths observe the progress flag and a country details pair that opens a side panel, and
 * closing or going back clears that pair and returns to VpnFragment.
 */
package vpn.heaven.racom.two.screens.servers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.helpers.mylib.GlobalLibrary
import app.helpers.mylib.utils.EventAnalytics
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import vpn.heaven.racom.two.R
import vpn.heaven.racom.two.base.BaseFragment
import vpn.heaven.racom.two.base.IOnBackPressed
import vpn.heaven.racom.two.databinding.FragmentServersBinding
import vpn.heaven.racom.two.screens.purchase.PurchaseFragment
import vpn.heaven.racom.two.screens.vpn.VpnFragment

class ServersFragment @Inject constructor() : BaseFragment(), IOnBackPressed {

    private lateinit var binding: FragmentServersBinding
    private lateinit var model: ServersViewModel
    /**
     * Created once with the fragment, so the same adapter is attached again whenever the view is
     * recreated.
     */
    private val adapter = ServerAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model must exist before onCreateView, which binds it and calls subscribe.
        model = ViewModelProviders.of(this, viewModelFactory).get(ServersViewModel::class.java)

    }

    override fun getLayoutRes() = R.layout.fragment_servers

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GlobalLibrary.tracker.trackEvent(EventAnalytics.START_SERVER_LIST_SHOW.name)
        binding = FragmentServersBinding.inflate(inflater, container, false)

        binding.model = model
        subscribe()
        return binding.root
    }


    private fun subscribe() {

        model.subscribe(true)


        // The purchase flag is read only while the view is being built, so a later change takes
        // effect only when the view is recreated.
        if (GlobalLibrary.billing.hasPurchase) {
            binding.serversRecycler.layoutManager = LinearLayoutManager(context)
            binding.serversRecycler.adapter = adapter
            // Each emission passes the current tab index along with the data, then swaps the
            // layout manager: tab 2 gets a three-column grid, while tabs 0 and 1 get a vertical
            // list.
            model.updateServersListLiveData.observe(viewLifecycleOwner, Observer {
                adapter.addBatch(it, binding.tlTabs.selectedTabPosition)
                binding.serversRecycler.layoutManager =
                    if (requireView().findViewById<TabLayout>(R.id.tlTabs).selectedTabPosition == 2)
                        GridLayoutManager(context, 3)
                    else
                        LinearLayoutManager(context)
            })
            binding.tlTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                // A null tab counts as position 0; the open country panel is hidden before the
                // model is told to reload.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    binding.selectCountry.visibility = View.GONE

                    with(model) {
                        setCurrentTabPosition(tab?.position ?: 0)
                        updateListServers()
                    }
                }

            })
            binding.textView11.visibility = View.VISIBLE
        } else {


            binding.emptyHolder.visibility = View.VISIBLE
            binding.swBestLocation.visibility = View.VISIBLE
            binding.textView10.visibility = View.VISIBLE
            binding.textView3.visibility = View.VISIBLE
            binding.textView11.visibility = View.GONE


        }

        // Only an exact true shows the dialog, so null or false hides it.
        model.isNeedShowProgressBarLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                showProgressbarDialog()
            } else hideProgressbarDialog()
        })

        // Turning the switch off is reverted and the purchase screen is shown instead
        binding.swBestLocation.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked.not()) {
                // Clicking the switch turns it back on, and that fires this listener again with
                // isChecked true, so the branch does not repeat.
                binding.swBestLocation.performClick()
                showFragment(PurchaseFragment::class.java.simpleName)
            }
        }

        binding.serversClose.setOnClickListener {
            onBackPressed()
        }

        binding.btnGetPremium.setOnClickListener {
            GlobalLibrary.tracker.trackEvent(EventAnalytics.CLICK_PREMIUM_BUTTON.name)
            showFragment(PurchaseFragment::class.java.simpleName)
        }


        // first supplies the flag URL and title, and second fills the cities list, passed with tab
        // index 0; each emission builds a new adapter for rvCities.
        model.showDetailsCountry.observe(viewLifecycleOwner, Observer { countryDetails ->

            if (countryDetails == null) {
                binding.selectCountry.visibility = View.GONE
            } else {
                binding.selectCountry.visibility = View.VISIBLE
                Glide.with(context ?: throw NullPointerException())
                    .load(countryDetails.first?.iconUrl)
                    .into(binding.ivFlag)


                binding.tvCountryServerName.text = countryDetails.first?.descriptionStr
                requireView().findViewById<RecyclerView>(R.id.rvCities).layoutManager =
                    LinearLayoutManager(context)
                requireView().findViewById<RecyclerView>(R.id.rvCities).adapter =
                    ServerAdapter()
                (requireView().findViewById<RecyclerView>(R.id.rvCities).adapter as ServerAdapter).addBatch(
                    countryDetails.second,
                    0
                )
                // Set again on each non-null emission, replacing the previous listener.
                binding.btnIcon.setOnClickListener {
                    binding.selectCountry.visibility = View.GONE
                    // Posting null also makes this observer hide the panel.
                    model.showDetailsCountry.postValue(null)
                }

            }


        })
    }

    /**
     * Clears the details pair so the panel hides, and selects the first tab, which, when another
     * tab was active and the purchase branch registered the listener, stores position 0 and
     * reloads the list before VpnFragment is shown; it always returns false.
     */
    override fun onBackPressed(): Boolean {
        model.showDetailsCountry.postValue(null)
        requireView().findViewById<TabLayout>(R.id.tlTabs).getTabAt(0)?.select()
        showFragment(VpnFragment::class.java.simpleName)
        return false
    }


}
