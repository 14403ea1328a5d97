package app.onboarding

import app.ui.list.DataBindingAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import app.network.ui.BaseFragment
import app.network.ui.LoadingIndicator
import app.network.ui.showNetworkError
import app.databinding.BaseSelectBinding
import app.databinding.ProfileBinding
import app.web.MessageDialog
import io.reactivex.rxkotlin.subscribeBy
import jp.co.sydato.crm.adk.R
import jp.co.sydato.crm.adk.data.service.converter.Gender
import jp.co.sydato.crm.adk.ui.guidepage.GuidePageActivity
import jp.co.sydato.crm.adk.ui.lifecycle.disposeWithFragment
import jp.co.sydato.crm.adk.ui.settings.ProfileActivity
import java.util.Calendar
import org.kodein.di.generic.instance
import app.binding.toNullableValueObservable
import app.binding.toBooleanObservable
import com.drakeet.multitype.MultiTypeAdapter
import app.util.DateUtils

class ProfileFragment: BaseFragment(), View.OnLayoutChangeListener {
    /**
     * The view model comes from the dependency container, and the same instance is handed to the
     * page binding and to every gender row binding, so they all read and write one shared state.
     */
    val viewModel: ProfileViewModel by instance()
    /**
     * The popup is built on first access; onLayoutChange touches it during the first layout of
     * genderField, so it usually exists before any click, and its width keeps following that
     * field.
     */
    private val genderPopup: PopupWindow by lazy {
        createPopupWindow(createGenderView())
    }
    /**
     * This popup is full width with a height that wraps its content; onCalendarClick pins it to
     * the bottom of the screen, and the resize input mode lets the window shrink rather than be
     * covered if an input method opens.
     */
    private val calendarPopup: PopupWindow by lazy {
        createPopupWindow(createCalendarView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        }
    }
    /**
     * The order of this list sets the order of the rows in the gender popup.
     */
    private val genders: List<Gender> = listOf(Gender.Male, Gender.Female, Gender.Other, Gender.UnAnswered)
    /**
     * The subject emits on every global layout pass, so repeated equal values are normal;
     * onDestroy completes it, so no value follows the fragment's destruction.
     */
    val keyboardVisible: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * One dialog serves every validation message; showMessageDialog swaps its message and dismiss
     * listener on each use, and because of context!! the first use must happen while the fragment
     * is attached.
     */
    private val alertDialog: AlertDialog by lazy {
        AlertDialog.Builder(context!!)
            .setTitle(R.string.alert)
            .setPositiveButton(R.string.ok, null)
            .create()
    }
    private lateinit var binding: ProfileBinding
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    /**
     * The layout listener is kept in a field so that onDestroyView removes the exact instance
     * added here; the keyboard check then runs on every layout pass of this view tree.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView = inflater.inflate(R.layout.profile_fragment, container, false)
        binding = DataBindingUtil.bind(rootView)!!
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onKeyboardLayoutChanged(rootView)
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.genderField.removeOnLayoutChangeListener(this)
        // Both removals undo registrations made in onCreateView and setupObservers, so the old
        // view tree holds no callbacks into this fragment after the view is gone.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        keyboardVisible.onComplete()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set again here so the layout expressions get the view model and the
        // fragment; it must be in place before setupObservers reads binding.genderField.
        binding = DataBindingUtil.bind<ProfileBinding>(view)!!.apply {
            viewModel = this@ProfileFragment.viewModel
            fragment = this@ProfileFragment
        }
        // 設定画面からの起動時のみツールバーを表示
        if (activity is ProfileActivity) {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        }
        viewModel.loadProfile()
        setupObservers()
    }

    /**
     * The checks run in a fixed order: gender, birthday, empty postal code, then postal code
     * length. The first failure shows a message whose dismissal takes the user to that field. Only
     * when all pass does the confirm dialog offer saveProfile.
     */
    fun onSubmitClick() {
        analytics.logEvent("tutorial_2_6_profile")
        if (hasGender().not()) {
            showMessageDialog("「${getString(R.string.gender)}」${getString(R.string.please_enter)}") {
                onGenderClick()
            }
            return
        }
        if (hasBirthdate().not()) {
            showMessageDialog("「${getString(R.string.birthday)}」${getString(R.string.please_enter)}") {
                onCalendarClick()
            }
            return
        }
        if (isInputEmpty()) {
            showMessageDialog("「${getString(R.string.postal_code)}」${getString(R.string.please_enter)}") {
                showSoftInput()
            }
            return
        }
        if (!isSevenDigitCodeValid()) {
            showMessageDialog(getString(R.string.postal_code_must)) {
                showSoftInput()
            }
            return
        }
        showConfirmDialog(viewModel::saveProfile)
    }

    private fun isSevenDigitCodeValid(): Boolean {
        val zip = viewModel.postalCode.get() ?: ""
        // Only the length is checked, so "1234567" passes and "123-4567", with eight characters,
        // fails; a null is read as "" and fails, though isInputEmpty catches null earlier.
        return zip.length == 7
    }

    private fun isInputEmpty(): Boolean {
        val string = viewModel.postalCode.get()
        return string.isNullOrEmpty()
    }

    private fun onConfirmNo(callback: () -> Unit) {
        analytics.logEvent("profile_confirm_dialog_no")
        callback()
    }

    private fun onConfirmYes(callback: () -> Unit) {
        analytics.logEvent("profile_confirm_dialog_yes")
        callback()
    }

    private fun setupObservers() {
        binding.genderField.addOnLayoutChangeListener(this)
        // 完了フラグが立ったら完了ダイアログを表示する
        viewModel.displayIdSet.toBooleanObservable().filter { it }.subscribe {
            // genderSet true selects the update wording; false selects the first-input
            // wording.
            val agreedString = if (viewModel.genderSet.get()) {
                R.string.agreed_update_text
            } else {
                R.string.agreed_input_text
            }
            // The wording depends on genderSet before it is forced to true below: false gives the
            // first-input text, true gives the update text.
            val dialog = MessageDialog(context!!, agreedString)
            dialog.setOnDismissListener {
                analytics.logEvent("profile_complete_close")
                // Dismissal sets the flag again, so later confirm dialogs use the update wording.
                viewModel.genderSet.set(true)
                // チュートリアル中はチュートリアルを終了し、それ以外は画面を閉じる
                if (activity is GuidePageActivity) {
                    // Inside the tutorial host the profile step is skipped and the tutorial ends;
                    // any other host activity is simply closed.
                    viewModel.skipProfileInput()
                    (activity as GuidePageActivity).finishTutorial()
                } else {
                    requireActivity().finish()
                }
            }
            dialog.show()
            viewModel.genderSet.set(true)
            // Resetting the flag emits false, which the filter drops, so the dialog appears once
            // for each time the flag becomes true.
            viewModel.displayIdSet.set(false)
        }.disposeWithFragment(this)

        viewModel.errors.toNullableValueObservable().subscribeBy(onNext = {
            context!!.showNetworkError(it) {
                // The action given to showNetworkError repeats saveProfile, whatever request
                // produced the error.
                viewModel.saveProfile()
            }
        }).disposeWithFragment(this)

        // 読み込み中はインジケーターを表示する
        viewModel.profileLoading.toBooleanObservable().subscribe(LoadingIndicator(context!!, false)).disposeWithFragment(this)
    }

    // 性別を入力しているかどうか
    private fun hasGender(): Boolean {
        // Null means nothing has been chosen; UnAnswered is a real choice and passes.
        return (viewModel.gender.get() != null)
    }

    // 誕生日を入力しているかどうか
    private fun hasBirthdate(): Boolean {
        // The birthday counts as entered only when DateUtils.formatDate gives non-empty text for
        // it.
        return DateUtils.formatDate(viewModel.birthday.get()).isNotEmpty()
    }

    private fun showSoftInput() {
        val view = binding.postalCodeInput.apply {
            requestFocus()
        }
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The input gets focus first, since the keyboard opens for the view that holds focus; the
        // flag value 0 asks for no special mode.
        imm.showSoftInput(view, 0)
    }

    private fun showMessageDialog(message: String, callback: () -> Unit) {
        alertDialog.run {
            setMessage(message)
            // Setting the listener replaces the one from the previous message, so only the latest
            // callback runs, whether the dialog closes by OK, back or an outside tap.
            setOnDismissListener {
                callback()
            }
            show()
        }
    }

    private fun createCalendarView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.profile_birthday_datepicker, null, false)
        val datePicker = view.findViewById<DatePicker>(R.id.date_picker).apply {
            // Calendar months start at zero, so (1990, 0, 1) opens on 1 January 1990; the null
            // listener means changes are read only when Set is pressed.
            init(1990, 0, 1, null)
            maxDate = Calendar.getInstance().time.time
            // The allowed range runs from 1 January 1900 to the current moment, so future
            // birthdays cannot be picked.
            minDate = Calendar.getInstance().apply {
                set(1900, 0, 1)
            }.time.time
        }
        view.findViewById<TextView>(R.id.cancel_button).setOnClickListener(this::onDateCancel)
        view.findViewById<TextView>(R.id.set_button).setOnClickListener { onDatePicked(datePicker, it) }
        return view
    }

    private fun onDateCancel(view: View) {
        analytics.logEvent("profile_select_date_cancel")
        calendarPopup.dismiss()
    }

    private fun onDatePicked(datePicker: DatePicker, view: View) {
        analytics.logEvent("profile_select_date_set")
        // set(y, m, d) changes only the date fields of a fresh Calendar, so the current time of
        // day stays; picking 1990-01-01 at 14:30 stores 1 January 1990 at 14:30.
        val calendar = Calendar.getInstance().run {
            set(datePicker.year, datePicker.month, datePicker.dayOfMonth)
            time
        }
        viewModel.birthday.set(calendar)
        calendarPopup.dismiss()
    }

    fun copyToClipboard() {
        analytics.logEvent("profile_copy")
        // The label changes even when the context is null and no clip is written; the clip label
        // is empty and only the user id text is copied.
        binding.copyButton.text = getString(R.string.copied)
        val clipBoard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipBoard?.setPrimaryClip(ClipData.newPlainText("", binding.userIdText.text))
    }

    fun onCalendarClick() {
        analytics.logEvent("profile_select_date")
        // The isShowing guard stops a second show call while the popup is open, for example when
        // the birthday message dialog calls this method again.
        if (!calendarPopup.isShowing) {
            calendarPopup.showAtLocation(binding.container, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    fun onGenderClick() {
        analytics.logEvent("profile_click_gender")
        if (!genderPopup.isShowing) {
            genderPopup.showAsDropDown(binding.genderField)
        }
    }

    private fun createGenderView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.profile_gender_list, null, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        // Gender items are bound through DataBindingAdapter, which calls onBindItem for each row
        // of the gender_select_item layout.
        recyclerView.adapter = MultiTypeAdapter().apply {
            register(Gender::class.java, DataBindingAdapter(R.layout.gender_select_item, ::onBindItem))
            items = genders
        }

        return view
    }

    private fun createPopupWindow(contentView: View, width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): PopupWindow {
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup;
        // update() applies these flags to the popup.
        return PopupWindow(contentView, width, height).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            isFocusable = true
            isOutsideTouchable = true
            update()
        }
    }

    private fun onBindItem(binding: BaseSelectBinding, gender: Gender, position: Int) {
        binding.viewModel = viewModel
        binding.gender = gender
        // Each row keeps its own gender in the click closure, so a tap selects exactly that value.
        binding.root.setOnClickListener {
            onGenderItemClick(gender, it)
        }
    }

    // 性別の選択肢を選択した際のコールバック
    private fun onGenderItemClick(gender: Gender, view: View) {
        analytics.logEvent("profile_select_gender")
        viewModel.gender.set(gender)
        if (genderPopup.isShowing) {
            genderPopup.dismiss()
        }
    }

    /**
     * This converts dp to pixels with the display metrics; at density 3.0, 200dp gives 600px. A
     * null context gives null, and the caller then falls back to a threshold of 0.
     */
    private fun toPixels(context: Context?, dipValue: Float): Float? {
        return context?.resources?.displayMetrics?.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, it)
        }
    }

    // キーボードの表示状態を監視し、キーボードが表示された場合はスクロールを行う
    private fun onKeyboardLayoutChanged(rootView: View) {
        // The topmost view height minus this fragment's root height counts everything outside the
        // fragment; with 2400 and 1500 the gap is 900, which passes a 600px threshold, so the
        // keyboard is taken as shown.
        val keypadHeight: Float = (rootView.rootView.height - rootView.height).toFloat()
        // 高さの差が200dpを超えていればキーボード表示中とみなす
        if (keypadHeight > (toPixels(context, 200F) ?: 0F)) {
            keyboardVisible.onNext(true)
            // Posting waits until the current layout is done, so the scroll uses the shrunken
            // height.
            binding.scrollView.post {
                scrollToBottom()
            }
        } else {
            keyboardVisible.onNext(false)
        }
    }

    private fun scrollToBottom() {
        binding.scrollView.fullScroll(View.FOCUS_DOWN)
    }

    companion object {
        // 性別を表示する為の文字列
        @JvmStatic
        fun genderLabel(gender: Gender?): String {
            // Any gender not listed, including null, gives an empty string; @JvmStatic makes this
            // callable as a static method.
            return when (gender) {
                Gender.Male -> "男性"
                Gender.Female -> "女性"
                Gender.Other -> "その他"
                Gender.UnAnswered -> "回答しない"
                else -> ""
            }
        }
    }

    /**
     * Yes and No log their own events first and then run onConfirm or onCancel; onCancel does
     * nothing by default.
     */
    private fun showConfirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit = {}) {
        // genderSet false means first save wording; true means update wording.
        val message = if (viewModel.genderSet.get().not()) getString(R.string.confirm_save_profile) else getString(R.string.agreed_update_changes)
        AlertDialog.Builder(context!!, R.style.AlertDialogTheme)
            .setTitle(R.string.confirm)
            .setMessage(message)
            .setPositiveButton(getString(R.string.yes)) { _, _ -> onConfirmYes(onConfirm) }
            .setNegativeButton(getString(R.string.no)) { _, _ -> onConfirmNo(onCancel) }
            .show()
    }

    /**
     * The gender popup's width follows the field's width; if v is null it falls back to right
     * minus left, so 32 and 1048 give 1016.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // ポップアップの幅を設定
        genderPopup.width = v?.width ?: (right - left)
    }
}
