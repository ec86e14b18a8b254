/*
 * Settings screen that fills its views from PreferenceStore, loads sound-language options from
 * HomeViewModel, and writes the user's choices back. onCreate inflates the binding and runs init,
 * which restores the stored values, wires the buttons and then requests languages; the observer
 * builds a single-choice list from the response. Save checks the pricing fields, writes every
 * setting and closes the screen, while the color picker stores a color as soon as one is tapped. A
 * content picker hands the chosen URI to copyUriToMusicFile, which copies it into an app-private
 * "music" folder and keeps the resulting file and URI in fields.
 */
package com.telvenor.android.presentation.home.modules.menu2

import app.base.BaseViewModel

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts.GetContent
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.model.LanguageItem
import app.base.BaseActivity
import app.base.ItemListAdapter
import app.databinding.DeviceSettingBinding
import databinding.ItemSoundLanguageBinding
import app.home2.HomeViewModel
import preferences.PreferenceStore
import app.session.Logger
import app.session.getFileExtension
import app.session.getFileName
import app.session.showLongToast
import app.session.showShortToast
import com.telvenor.tpassdriver.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import di.viewModel
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import ui.recycler.ColorPickerAdapter
import ui.recycler.GridSpacingItemDecoration

class DeviceSettingActivity : BaseActivity() {
    private lateinit var binding: DeviceSettingBinding
    private var dialog: AlertDialog? = null
    /**
     * Stays null until the first language response arrives, so selectSoundLanguage and the
     * language part of saveSettings do nothing before then.
     */
    private var adapter: OptionAdapter? = null
    /**
     * Set by copyUriToMusicFile: a FileProvider URI after a successful copy, or the picked URI
     * itself after a failure.
     */
    private var fileUri: Uri? = null
    private var musicFile: File? = null
    private val viewModel: HomeViewModel by viewModel()

    private var lastSelected: String = ""

    private fun observeViewModel() {
        // A null response is ignored and the progress indicator stays visible; null records become
        // an empty list.
        getSettingsViewModel().languages.observe(this) { response ->
            response?.let {
                hideProgress()
                populateSoundLanguages(list = response.records ?: emptyList())
            }
        }
    }

    /**
     * A cancelled picker delivers a null URI, so nothing is copied.
     */
    private val pickFileLauncher = registerForActivityResult(GetContent()) { uri: Uri? ->
        uri?.let {
            this.copyFileAndExtract(it, it.getFileExtension(this).toString())
        }
    }

    /**
     * Shows progress, then runs the copy in a GlobalScope coroutine and waits for its Boolean
     * result; a false result shows the generic error toast.
     */
    private fun copyFileAndExtract(selectedUri: Uri, extention: String) {
        showProgress()
        GlobalScope.launch {
            val result = async { copyUriToMusicFile(selectedUri, extention) }.await()

            hideProgress()

            if (result) {
                withContext(Dispatchers.Main) {
                }
            } else this@DeviceSettingActivity.showShortToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Truncates toward zero; for example 15dp at density 2.75 gives 41.25, so 41 px.
     */
    private fun dpToPx(dp: Int): Int {
        return (dp * resources.displayMetrics.density).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeviceSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because every step in init reads or writes views on the
        // binding.
        init()
    }

    override fun getViewModel(): BaseViewModel? {
        return getSettingsViewModel()
    }

    private fun init() {
        setupToolbar()
        // The observer is registered before fetchSettings, so the response to that request is
        // received.
        observeViewModel()
        restoreSelections()
        restoreTimeSettings()
        setupClickListeners()
        // Runs last; the progress it shows is hidden only when the observer gets a non-null
        // response.
        fetchSettings()
    }

    private fun fetchSettings() {
        showProgress()
        getSettingsViewModel().loadLanguages()
    }

    private fun getSettingsViewModel(): HomeViewModel {
        return viewModel
    }

    /**
     * Row adapter for the language list; each row's click hands its LanguageItem to onClick, and
     * the activity uses that to change the selection.
     */
    class OptionAdapter(
        val onClick: (LanguageItem) -> Unit
    ) : ItemListAdapter<LanguageItem>() {

        inner class OptionViewHolder(
            private val itemBinding: ItemSoundLanguageBinding
        ) : RecyclerView.ViewHolder(itemBinding.root) {

            init {
                itemBinding.soundName.setOnClickListener {
                    // The position is read at click time, so the item that is currently bound to
                    // this row is passed.
                    onClick(getItem(absoluteAdapterPosition))
                }
            }

            fun bind(item: LanguageItem) {
                itemBinding.soundName.text = item.name
                // A null isSelected shows as unchecked.
                itemBinding.soundName.isChecked = item.isSelected ?: false
            }
        }

        public override fun bindItem(
            holder: RecyclerView.ViewHolder,
            item: LanguageItem?,
            position: Int
        ) {
            if (holder != null && item != null) {
                (holder as OptionViewHolder).bind(item)
            }
        }

        public override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemBinding = ItemSoundLanguageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return OptionViewHolder(itemBinding)
        }
    }

    /**
     * Keeps one selection: every item is cleared, then only the first item whose name matches is
     * checked, and all rows are rebound.
     */
    private fun selectSoundLanguage(name: String) {
        adapter?.getItems()?.forEach { it.isSelected = false }
        adapter?.getItems()?.firstOrNull { it.name == name }?.isSelected = true
        adapter?.notifyDataSetChanged() // Refresh UI to reflect selection
    }



    /**
     * Reads the three pricing fields, the two radio groups and the checked language, writes them
     * to PreferenceStore, then shows a toast and finishes.
     */
    private fun saveSettings() {
        // Each pricing field must hold integer text; an empty or non-numeric one is refused with a
        // message and nothing is saved.
        val start = binding.pricingStartEdit.text.toString().toIntOrNull()
        val end = binding.pricingEndEdit.text.toString().toIntOrNull()
        val interval = binding.pricingIntervalEdit.text.toString().toIntOrNull()
        if (start == null || end == null || interval == null) {
            this.showShortToast(getString(R.string.validation_pricing))
            return
        }

        // Start, end and interval are not compared with each other, so a start larger than end is
        // still saved.
        PreferenceStore.putInt(
            "pref_start", start
        )
        PreferenceStore.putInt("pref_end", end)
        PreferenceStore.putInt("pref_interval", interval)

        // Any state other than the front radio being checked, including no checked button (-1), is
        // stored as "2".
        val cameraIndex = if (binding.cameraRadioGroup.checkedRadioButtonId == binding.frontCameraRadio.id) "1" else "2"

        val screenIndex = if (binding.deviceRadioGroup.checkedRadioButtonId == binding.deviceNormalRadio.id) "1" else "2"

        PreferenceStore.putString("pref_camera", cameraIndex)
        PreferenceStore.putString("pref_screen",screenIndex )
        // If no language is checked, or the list never loaded, the previously stored language is
        // left unchanged.
        adapter?.getItems()?.firstOrNull { it.isSelected == true }?.let {
            PreferenceStore.putString("pref_sound_language",it.name)
        }

        this.showLongToast(getString(R.string.save_successfully))
        finish()
    }

    private fun setupClickListeners() {
        binding.saveButton.setOnClickListener { saveSettings() }
        binding.textColorView.setOnClickListener { showColorPicker("text") }
        binding.textBackgroundColorView.setOnClickListener {
            showColorPicker("textBackground")
        }
    }

    private fun restoreSelections() {
        // Both default to "1"; any stored value other than "1" checks the back camera or the small
        // screen radio.
        val cam = PreferenceStore.getString("pref_camera", "1")
        val scr = PreferenceStore.getString("pref_screen", "1")

        if (cam == "1"){
            binding.frontCameraRadio.isChecked = true
        }else{
            binding.backCameraRadio.isChecked = true
        }

        if (scr == "1"){
            binding.deviceNormalRadio.isChecked = true
        }else{
            binding.deviceSmallRadio.isChecked = true
        }

        // With nothing stored yet, the swatches show black text on a white background.
        val textColor = PreferenceStore.getInt("pref_text_color", Color.BLACK)
        val textBgColor = PreferenceStore.getInt("pref_text_bg", Color.WHITE)

        binding.textColorView.setBackgroundColor(textColor)
        binding.textBackgroundColorView.setBackgroundColor(textBgColor)
    }

    private fun restoreTimeSettings() {
        // Defaults shown the first time are 100, 800 and 50.
        val start = PreferenceStore.getInt("pref_start", 100)
        val end = PreferenceStore.getInt("pref_end", 800)
        val interval = PreferenceStore.getInt("pref_interval", 50)

        binding.pricingStartEdit.setText(start.toString())
        binding.pricingEndEdit.setText(end.toString())
        binding.pricingIntervalEdit.setText(interval.toString())
    }


    private fun populateSoundLanguages(list: List<LanguageItem>) {
        // Drops any option whose name contains "refund" in any letter case, for example "Refund
        // Notice".
        val filteredList = list.filterNot { it.name.contains("refund", ignoreCase = true) }
        adapter?.addAll(filteredList)
        // Restore last selected language
        val lang = PreferenceStore.getString("pref_sound_language", filteredList.firstOrNull()?.name ?: "")

        // Marks every item whose name exactly equals the stored language; with nothing stored, the
        // first item's name is used, so the first row is checked.
        filteredList.onEach {
            it.isSelected = false
            if (it.name == lang) {
                it.isSelected = true
            }
        }

        // A new adapter is built for each response and attached to the list, replacing any earlier
        // one.
        adapter = OptionAdapter { item ->
            selectSoundLanguage(item.name)
        }

        binding.soundsRecyclerView.adapter = adapter
        adapter?.clear()
        // The list is filled after the view is attached, with the selection flags already set
        // above.
        adapter?.addAll(filteredList)
    }



    /**
     * Builds a grid dialog of fixed colors; target "text" updates the text color, and any other
     * value updates the background color.
     */
    private fun showColorPicker(target: String) {
        val colorList = listOf(
            Color.BLACK,                       // black
            Color.rgb(1, 78, 11),             // green
            Color.rgb(179, 157, 219),         // violet
            Color.MAGENTA,                    // magenta
            Color.YELLOW,                     // yellow
            Color.rgb(169, 169, 169),         // gray
            Color.GREEN,                      // lime
            Color.rgb(244, 164, 96),          // brown
            Color.BLUE,                       // blue
            Color.RED,                        // red
            Color.rgb(255, 228, 181),         // Beige
            Color.rgb(72, 61, 139),           // Purple
            Color.rgb(205, 92, 92),           // pink
            Color.rgb(255, 165, 0),           //  Orange
            Color.rgb(102, 205, 170)          // Greeny light color

        )
        val padding = dpToPx(15)   // 15dp → px
        val spacing = dpToPx(15)   // 15dp → px

        val recyclerView = RecyclerView(this).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Fifteen colors in five columns give three rows.
            layoutManager = GridLayoutManager(this@DeviceSettingActivity, 5)  // 5 columns
            // The top inset is 20dp and the other three sides are 15dp.
            setPadding(padding, dpToPx(20), padding, padding)
            adapter = ColorPickerAdapter(this@DeviceSettingActivity, colorList) { color ->
                if (target == "text") {
                    PreferenceStore.putInt("pref_text_color", color)
                    binding.textColorView.setBackgroundColor(color)
                } else {
                    PreferenceStore.putInt("pref_text_bg", color)
                    binding.textBackgroundColorView.setBackgroundColor(color)
                }
                // Tapping a swatch saves it and closes the dialog right away, so no separate
                // confirm step exists.
                dialog?.dismiss()
            }
            addItemDecoration(GridSpacingItemDecoration(5, spacing, true))
        }

        // Kept in a field so the swatch callback above can dismiss the dialog that holds it.
        dialog = AlertDialog.Builder(this, R.style.MyDialogTheme)
            .setTitle("Choose a color")
            .setView(recyclerView)
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .create()
        dialog?.show()
    }



    private fun setupToolbar() {
        binding.toolbarMain.tvTitle.text = getString(R.string.settings)
        binding.toolbarMain.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
        binding.toolbarMain.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Returns true only when the picked content was fully copied into filesDir/music and a
     * FileProvider URI was made for the copy.
     */
    suspend fun copyUriToMusicFile(uri: Uri, extension: String): Boolean {
        // Takes only the last path segment of the reported name and rejects "." and "..", so the
        // name cannot point at the folder itself or its parent.
        val fileName = uri.getFileName(this)
            ?.let { File(it).name }
            ?.takeUnless { it == "." || it == ".." }
            .also {
                Logger.instance.logDebug("getExtention getFileName > : ${it}")
            }
        // Without a usable name, a timestamped one is built, for example
        // "msg_file1700000000000.mp3" for extension "mp3".
        val resultFileName = if (fileName.isNullOrEmpty()) "msg_file${System.currentTimeMillis()}.$extension" else fileName
        val folder = File(filesDir, "music").also { it.mkdirs() } // app-private folder
        val target = File(folder, resultFileName)
        // Refuses any name whose canonical location is not directly inside the music folder, and
        // returns false before anything is written.
        if (target.canonicalFile.parentFile != folder.canonicalFile) {
            return false
        }
        musicFile = target

        // An existing file with the same name is deleted and recreated, so the copy replaces it.
        if (musicFile!!.exists()) {
            musicFile?.delete()
        }
        musicFile?.createNewFile()

        // Opened before the try block; on success, use closes it, and the catch block closes it on
        // failure.
        val output = FileOutputStream(musicFile)
        try {
            // Copy stream to file; no stream to read is a failure
            (contentResolver?.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())).use { input ->
                output.use {
                    input.copyTo(it)
                    it.flush()
                }
            }

            // Generate content:// URI for the file
            fileUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                musicFile!!
            )
        }catch (ex: Exception){
            // On failure the file is closed, the picked content URI is kept as fileUri, and false
            // is returned.
            output.close()
            fileUri = uri// Fall back uri
            ex.printStackTrace()
            return false
        }
        return true
    }
}
