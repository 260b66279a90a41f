/*
 * Image editing screen that loads a picture with Glide, lets the user paint on it or place a text
 * sticker over it, and bakes each layer into a new bitmap. mBitmap holds the committed image, and
 * each merge result goes through applyBitmap, which records it in RedoUndoController and
 * redisplays it. editMode tracks which panel is open and decides what the back button does. Merges
 * copy mBitmap on a worker thread, map the on-screen layer back into bitmap coordinates with the
 * inverse of the view matrix, and hand the result to the UI thread. Saving writes mBitmap to
 * storage and stores its path in a MyModel record.
 */
package bear.notes.qten.activty

import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import bear.notes.qten.R
import bear.notes.qten.ViewIds
import bear.notes.qten.base2.AdActivity
import bear.notes.qten.adapter.ColorAdapter
import bear.notes.qten.adapter.GraffitiColorAdapter
import bear.notes.qten.adapter.ImageAdapter
import bear.notes.qten.adapter.TypefaceAdapter
import bear.notes.qten.entity.MyModel
import bear.notes.qten.util.BitmapSaver
import bear.notes.qten.util.ColorPalette
import bear.notes.qten.util.PermissionUtils
import bear.notes.qten.view.RedoUndoController

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.MediaPickerContract
import com.quexin.pickmedialib.MediaPickerParameter
import com.xinlan.imageeditlibrary.editimage.view.PaintView
import com.xinlan.imageeditlibrary.editimage.view.TextStickerView
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouch
import com.xinlan.imageeditlibrary.editimage.view.imagezoom.ImageViewTouchBase

import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.xinlan.imageeditlibrary.editimage.utils.Matrix3

import kotlin.concurrent.thread

/**
 * Fills in the AdActivity hooks it overrides (getLayoutId, initViews, onAdFinished,
 * doOnBackPressed); the views are looked up again by ViewIds at each use rather than kept in
 * fields.
 */
@SuppressLint("InflateParams")
class EditImageActivity : AdActivity() {
    /**
     * Path returned by the media picker; while empty, loadImage falls back to the first palette
     * image.
     */
    private var imagePath = ""
    /**
     * Committed image, assigned only in displayBitmap, so renderWithMatrix, showPanelAnimated and
     * the save path need the first Glide load to have finished before they run.
     */
    private lateinit var mBitmap: Bitmap
    /**
     * Carries a merge result from the worker thread to the runOnUiThread callback that applies it.
     */
    private var previewBitmap: Bitmap? = null
    /**
     * Stays null until initViews registers the contract; showEditPanel's ?.let launches nothing
     * while it is null.
     */
    private var pickerLauncher: ActivityResultLauncher<MediaPickerParameter>? = null
    /**
     * Bitmap history; the visibility of its undo and redo buttons is what doOnBackPressed reads as
     * unsaved edits.
     */
    private lateinit var mRedoUndoController: RedoUndoController
    /**
     * 0 means no panel, 1 the graffiti panel, 2 the text panel; 3 is used only briefly to open the
     * picker and is reset to 0.
     */
    private var editMode = 0

    override fun getLayoutId() = R.layout.activity_edit_image

    /**
     * The controller is built before loadImage because the Glide callback calls addBitmap on it.
     * The picker contract is registered here during setup, as AndroidX requires registration
     * before the activity is started.
     */
    override fun initViews() {
        initTopBar()
        mRedoUndoController = RedoUndoController(
            this,
            findViewById<LinearLayout>(ViewIds.controllerLayout)
        )
        loadImage()
        initToolTabs()
        loadAdsIfDue(findViewById<FrameLayout>(ViewIds.frameTop), findViewById<FrameLayout>(ViewIds.frameBottom))
        //注册
        pickerLauncher = registerForActivityResult(MediaPickerContract()) {
            // Only results carrying request code 1 are handled, and only the first picked item is
            // used; loadImage then adds the new picture to the undo history.
            if (it.isPicked() && it.getRequestCode() == 1) {
                val mediaEntity = it.getResultData()[0]
                imagePath = mediaEntity.getPath()
                loadImage()
            }
        }
    }


    /**
     * The save runs from this hook. post queues it on the UI thread so the loading dialog is shown
     * after the ad callback returns.
     */
    override fun onAdFinished() {
        super.onAdFinished()

        findViewById<QMUITopBarLayout>(ViewIds.topBar).post{
            showLoadingDialogNotCancelable("正在保存...")
            thread{
                // The file write runs on a worker thread; the record is saved and the activity
                // finished back on the UI thread. A failed write saves nothing and stays here.
                val path = BitmapSaver.saveToAppDirectory(this, mBitmap)
                runOnUiThread {
                    dismissLoadingDialog()
                    if (path == null) {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show()
                        return@runOnUiThread
                    }
                    // A record is created only after a path came back, and img stores exactly that
                    // returned path.
                    val model = MyModel()
                    model.img = path
                    model.save()
                    Toast.makeText(this, "保存成功！可在系统相册查看~", Toast.LENGTH_SHORT).show()
                    finish()
                }
            }
        }
    }

    /** 加载图片 */
    private fun loadImage() {
        // Glide calls onResourceReady on the main thread, so the view and history updates need no
        // thread switch; clearing the target does nothing.
        val target = object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {}
            // The bitmap is displayed first, and then mBitmap (the displayed copy) is pushed to
            // history, so the initial image and every picked image each become an undo entry.
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                displayBitmap(resource)
                mRedoUndoController.addBitmap(mBitmap)
            }
        }
        if (imagePath.isEmpty()) {
            Glide.with(this).asBitmap().load(
                ColorPalette.getImages()[0]
            ).into(target)
        } else {
            Glide.with(this).asBitmap().load(imagePath).into(target)
        }
    }

    /**
     * Null input is ignored, and a bitmap equal to the current one is neither recorded nor
     * redisplayed. With addToHistory false a caller can show a bitmap without adding a history
     * entry. When it is recorded, history receives newBitmap itself, while mBitmap becomes the
     * displayBitmap copy.
     */
    fun applyBitmap(newBitmap: Bitmap?, addToHistory: Boolean) {
        if (newBitmap == null) return
        if (mBitmap != newBitmap) {
            if (addToHistory) mRedoUndoController.addBitmap(newBitmap)
            displayBitmap(newBitmap)
        }
    }


    /**
     * The display type is set on every call, so each new image is fitted to the view regardless of
     * earlier zoom.
     */
    private fun displayBitmap(bitmap: Bitmap) {
        mBitmap = Bitmap.createBitmap(bitmap)
        findViewById<ImageViewTouch>(ViewIds.imageEdit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(ViewIds.imageEdit).setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
    }

    /**
     * The complete button asks for storage permission and, once granted, calls showAdThenFinish;
     * the file write itself happens in onAdFinished.
     */
    private fun initTopBar() {
        val topBar: QMUITopBarLayout = findViewById(ViewIds.topBar)
        topBar.setTitle("绘画")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        val completeBtn = topBar.addRightImageButton(R.mipmap.ic_complete, R.id.topbar_right_btn)
        completeBtn.scaleType = ImageView.ScaleType.CENTER_INSIDE
        completeBtn.setOnClickListener {
            PermissionUtils.requestPermissions(this, object : PermissionUtils.PermissionCallback {
                override fun onGranted() {
                   showAdThenFinish()
                }
            }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Tool icons at positions 0, 1 and 2 map to modes 1, 2 and 3; for example, tapping the text
     * icon at position 1 sets mode 2. The starting mode comes from the "mode_index" extra (default
     * 0), and the panel is opened in a post on the image view so it runs after the view has been
     * laid out.
     */
    private fun initToolTabs() {
        val toolAdapter =
            ImageAdapter(listOf(R.mipmap.ic_edit_image_graffiti, R.mipmap.ic_edit_image_text, R.mipmap.ic_edit_image_adjust))
        toolAdapter.setOnItemClickListener { _, _, position ->
            editMode = position + 1
            showEditPanel(editMode)
        }
        findViewById<RecyclerView>(ViewIds.recyclerEditImageTab).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(ViewIds.recyclerEditImageTab).adapter = toolAdapter

        initControls()
        editMode = intent.getIntExtra("mode_index", 0)
        findViewById<ImageViewTouch>(ViewIds.imageEdit).post { showEditPanel(editMode) }
    }


    /** 显示对应编辑面板 */
    private fun showEditPanel(tab: Int) {
        // Mode 1 shows the PaintView overlay with the graffiti controls, and mode 2 shows the
        // TextStickerView with the text controls. Mode 3 opens the picker, and any other value,
        // including 0, leaves the screen unchanged.
        val panel: ConstraintLayout = when (tab) {
            1 -> {
                findViewById<PaintView>(ViewIds.paintPanel).visibility = View.VISIBLE
                findViewById(ViewIds.clGraffiti)
            }
            2 -> {
                findViewById<TextStickerView>(ViewIds.textStickerPanel).visibility = View.VISIBLE
                findViewById(ViewIds.clText)
            }
            3 -> {
                //重新选择图片
                PermissionUtils.requestPermissions(this, object : PermissionUtils.PermissionCallback {
                    override fun onGranted() {
                        pickerLauncher?.let {
                            //第一步：创建选择参数
                            val options = MediaPickerParameter()
                            //第二步：配置选择参数
                            options.picture()
                            // This request code must match the value checked in the picker
                            // callback registered in initViews, or the picked image is ignored.
                            options.requestCode(1)
                            it.launch(options)
                        }
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                // Mode 3 opens the picker instead of a panel, so no panel is open (mode 0) and it
                // returns before any panel animation.
                editMode = 0
                return
            }
            else -> return
        }
        showPanelAnimated(panel)
    }

    /** 展开编辑面板，同时锁定图片缩放 */
    private fun showPanelAnimated(panel: View) {
        findViewById<ImageViewTouch>(ViewIds.imageEdit).setImageBitmap(mBitmap)
        findViewById<ImageViewTouch>(ViewIds.imageEdit).setScaleEnabled(false)
        mRedoUndoController.setEnabled(false)
        QMUIViewHelper.slideIn(panel, 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
    }

    /** 关闭面板回到图片编辑状态 */
    private fun showImageEdit(panel: View) {
        editMode = 0
        findViewById<ImageViewTouch>(ViewIds.imageEdit).visibility = View.VISIBLE
        findViewById<ImageViewTouch>(ViewIds.imageEdit).setScaleEnabled(true)
        mRedoUndoController.setEnabled(true)
        QMUIViewHelper.slideOut(panel, 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
    }

    /** 在后台线程把文字贴纸合并到图片 */
    private fun mergeTextStickers() {
        showLoadingDialogNotCancelable("")
        Thread {
            renderWithMatrix { canvas, m, resultBit ->
                val values = FloatArray(9)
                m.getValues(values)
                val deltaX = values[Matrix.MTRANS_X].toInt()
                val deltaY = values[Matrix.MTRANS_Y].toInt()
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]
                canvas.save()
                canvas.translate(deltaX.toFloat(), deltaY.toFloat())
                canvas.scale(scaleX, scaleY)
                val sticker =
                    findViewById<TextStickerView>(ViewIds.textStickerPanel)
                // The sticker is drawn at its own position, scale and rotation inside the
                // inverse-mapped canvas.
                sticker.drawText(canvas, sticker.layout_x, sticker.layout_y, sticker.mScale, sticker.mRotateAngle)
                canvas.restore()
                previewBitmap = resultBit
                runOnUiThread {
                    dismissLoadingDialog()
                    resetTextSticker()
                    applyBitmap(previewBitmap, addToHistory = true)
                }
            }
        }.start()
    }

    /** 在后台线程把画笔涂层合并到图片 */
    private fun mergePaintLayer() {
        showLoadingDialogNotCancelable("")
        Thread {
            renderWithMatrix { canvas, m, resultBit ->
                val values = FloatArray(9)
                m.getValues(values)
                val deltaX = values[Matrix.MTRANS_X].toInt()
                val deltaY = values[Matrix.MTRANS_Y].toInt()
                val scaleX = values[Matrix.MSCALE_X]
                val scaleY = values[Matrix.MSCALE_Y]
                canvas.save()
                canvas.translate(deltaX.toFloat(), deltaY.toFloat())
                canvas.scale(scaleX, scaleY)
                if (findViewById<PaintView>(ViewIds.paintPanel).getPaintBit() != null) {
                    canvas.drawBitmap(
                        findViewById<PaintView>(ViewIds.paintPanel).getPaintBit(),
                        0f, 0f, null
                    )
                }
                canvas.restore()
                previewBitmap = resultBit
                runOnUiThread {
                    dismissLoadingDialog()
                    applyBitmap(previewBitmap, true)
                    findViewById<PaintView>(ViewIds.paintPanel).visibility = View.GONE
                    showImageEdit(findViewById<ConstraintLayout>(ViewIds.clGraffiti))
                }
            }
        }.start()
    }

    /** 复制当前图片作为结果图，并用显示矩阵的逆矩阵交给 block 绘制 */
    private fun renderWithMatrix(block: (Canvas, Matrix, Bitmap) -> Unit) {
        val viewMatrix = findViewById<ImageViewTouch>(ViewIds.imageEdit).imageViewMatrix
        val resultBit =
            Bitmap.createBitmap(mBitmap).copy(Bitmap.Config.ARGB_8888, true)
        val canvas = Canvas(resultBit)
        val values = FloatArray(9)
        viewMatrix.getValues(values)
        val inverseMatrix = Matrix3(values).inverseMatrix()
        val bmpMatrix = Matrix()
        bmpMatrix.setValues(inverseMatrix.getValues())
        block(canvas, bmpMatrix, resultBit)
    }

    /**
     * A selected view gets a two-color vertical gradient spanning its current height. An
     * unselected view gets a single-color gradient, so some shader is always set and the previous
     * one is replaced.
     */
    private fun applyTextGradient(textView: TextView){
        val shader =  if (textView.isSelected) {
            LinearGradient(
                0f, 0f, 0f, textView.height.toFloat(),
                intArrayOf(Color.parseColor("#6330EA"), Color.parseColor("#DA44B9")),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        }else {
            // 未选中时为纯白
            LinearGradient(
                0f, 0f, 0f, textView.height.toFloat(),
                intArrayOf(Color.WHITE, Color.WHITE),
                floatArrayOf(0f, 1f),
                Shader.TileMode.CLAMP
            )
        }
        textView.paint.shader = shader
    }

    private fun initControls() {
        initPaintControls()
        initTextPanel()
    }

    /**
     * Stroke width is seekbar progress plus 10, applied only when the user lets go of the thumb;
     * for example, progress 15 gives width 25. Switching between pen and eraser writes the chosen
     * tool's width minus 10 back into the seekbar, so each tool keeps its own width.
     */
    private fun initPaintControls(){
        //画笔控制
        val seekbar: SeekBar = findViewById(ViewIds.seekbarGraffiti)
        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                findViewById<PaintView>(ViewIds.paintPanel).let {
                    if (it.isEraser) it.setEraserWidth((findViewById<SeekBar>(ViewIds.seekbarGraffiti).progress + 10).toFloat())
                    else it.setPaintWidth((findViewById<SeekBar>(ViewIds.seekbarGraffiti).progress + 10).toFloat())
                }
            }
        })
        val adapter = GraffitiColorAdapter()
        // The color is passed to PaintView only when selectPosition returns true.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.selectPosition(position)) {
               findViewById<PaintView>(ViewIds.paintPanel).setColor(adapter.getItem(position))
            }
        }
        findViewById<RecyclerView>(ViewIds.recyclerGraffitiColor).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerGraffitiColor).adapter = adapter
        (findViewById<RecyclerView>(ViewIds.recyclerGraffitiColor).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //画笔/橡皮擦切换
        findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).isSelected = true
        // Tapping the tool that is already selected does nothing. Otherwise both buttons swap
        // selection and icon, and PaintView switches mode.
        findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).setOnClickListener {
            if (!findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).isSelected) {
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).isSelected = true
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).setImageResource(
                    R.mipmap.ic_graffiti_p_s
                )
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).isSelected = false
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).setImageResource(
                    R.mipmap.ic_graffiti_e
                )
                findViewById<PaintView>(ViewIds.paintPanel).setEraser(false)
                findViewById<SeekBar>(ViewIds.seekbarGraffiti).progress =
                    findViewById<PaintView>(ViewIds.paintPanel).getPaintWidth().toInt() - 10
            }
        }
        // Mirror of the pen handler; the seekbar then shows the eraser width.
        findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).setOnClickListener {
            if (!findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).isSelected) {
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).isSelected = false
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiP).setImageResource(
                    R.mipmap.ic_graffiti_p
                )
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).isSelected = true
                findViewById<QMUIAlphaImageButton>(ViewIds.qibGraffitiE).setImageResource(
                    R.mipmap.ic_graffiti_e_s
                )
                findViewById<PaintView>(ViewIds.paintPanel).setEraser(true)
                findViewById<SeekBar>(ViewIds.seekbarGraffiti).progress =
                    findViewById<PaintView>(ViewIds.paintPanel).getEraserWidth().toInt() - 10
            }
        }
        // Hides the drawing layer and closes the panel without merging, so mBitmap and the history
        // stay unchanged.
        findViewById<QMUIAlphaImageButton>(ViewIds.qibPaintCancel).setOnClickListener {
            findViewById<PaintView>(ViewIds.paintPanel).visibility = View.GONE
            showImageEdit(findViewById<ConstraintLayout>(ViewIds.clGraffiti))
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.qibPaintConfirm).setOnClickListener {
            mergePaintLayer()
        }
    }

    /**
     * The first typeface entry is the default, followed by each file in the assets typeface folder
     * stored as an asset-relative path. If that folder lists nothing, only the default entry
     * remains.
     */
    private fun initTextPanel() {
        //字体
        val typefaceAdapter = TypefaceAdapter(ArrayList<String>().apply {
            add("默认字体")
            for (path in assets.list("typeface") ?: emptyArray()) add("typeface/$path")
        })
        // The typeface is applied only when selectPosition returns true.
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            if (typefaceAdapter.selectPosition(position)) {
               findViewById<TextStickerView>(ViewIds.textStickerPanel).setTypeface(typefaceAdapter.getTypefaceAt(position))
            }
        }
        findViewById<RecyclerView>(ViewIds.recyclerTextTypeface).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.recyclerTextTypeface).adapter = typefaceAdapter
        (findViewById<RecyclerView>(ViewIds.recyclerTextTypeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //字体颜色
        val colorAdapter = ColorAdapter()
        // The text color is applied only when selectPosition returns true.
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.selectPosition(position)) {
                findViewById<TextStickerView>(ViewIds.textStickerPanel).setTextColor(colorAdapter.getItem(position))
            }
        }
        findViewById<RecyclerView>(ViewIds.recyclerTextColor).layoutManager = GridLayoutManager(this, 8)
        findViewById<RecyclerView>(ViewIds.recyclerTextColor).adapter = colorAdapter
        (findViewById<RecyclerView>(ViewIds.recyclerTextColor).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        //应用渐变色字体
        findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).isSelected = true
        applyTextGradient(findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface))
        // Applied again once laid out: the panel starts hidden, so the height is 0 here.
        findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> applyTextGradient(v as TextView) }
        //qtv_text_typeface 逻辑
        findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).setOnClickListener {
            if (!findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).isSelected) {
                findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).isSelected = true
                findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor).isSelected = false
                //应用渐变色字体
                applyTextGradient(findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface))
                applyTextGradient(findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor))
                findViewById<RecyclerView>(ViewIds.recyclerTextTypeface).visibility = View.VISIBLE
                findViewById<RecyclerView>(ViewIds.recyclerTextColor).visibility = View.INVISIBLE
            }
        }
        findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor).setOnClickListener {
            if (!findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor).isSelected) {
                findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface).isSelected = false
                findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor).isSelected = true
                // 应用渐变色字体
                applyTextGradient(findViewById<QMUIAlphaTextView>(ViewIds.qtvTextTypeface))
                applyTextGradient(findViewById<QMUIAlphaTextView>(ViewIds.qtvTextColor))
                findViewById<RecyclerView>(ViewIds.recyclerTextTypeface).visibility = View.INVISIBLE
                findViewById<RecyclerView>(ViewIds.recyclerTextColor).visibility = View.VISIBLE
            }
        }
        // Discards the sticker and shows the committed image again without adding any history.
        findViewById<QMUIAlphaImageButton>(ViewIds.qibTextCancel).setOnClickListener {
            resetTextSticker()
            findViewById<ImageViewTouch>(ViewIds.imageEdit).setImageBitmap(mBitmap)
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.qibTextConfirm).setOnClickListener {
            mergeTextStickers()
        }
        // Each edit to the input box is copied into the sticker's text.
        findViewById<EditText>(ViewIds.etContent).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextStickerView>(ViewIds.textStickerPanel).setText(
                    findViewById<EditText>(ViewIds.etContent).text.toString()
                )
            }
        })
        // Starting placeholder; setEditText gives the sticker a reference to the same input box.
        findViewById<TextStickerView>(ViewIds.textStickerPanel).setText("输入文字")
        findViewById<TextStickerView>(ViewIds.textStickerPanel).setEditText(
            findViewById<EditText>(ViewIds.etContent)
        )
    }

    //重置文字贴纸状态
    private fun resetTextSticker() {
        showImageEdit(findViewById<ConstraintLayout>(ViewIds.clText))
        findViewById<TextStickerView>(ViewIds.textStickerPanel).clearTextContent()
        findViewById<TextStickerView>(ViewIds.textStickerPanel).resetView()
        findViewById<EditText>(ViewIds.etContent).setText("输入文字")
        findViewById<TextStickerView>(ViewIds.textStickerPanel).visibility = View.GONE
    }

    /**
     * The history is released before the base class tears down the activity.
     */
    override fun onDestroy() {
        mRedoUndoController.release()
        super.onDestroy()
    }

    /**
     * In mode 0, a visible undo or redo button counts as unsaved edits and triggers a confirm
     * dialog. Only the confirm action passes the back press to the base class. Modes 1 and 2 reuse
     * the panels' cancel buttons through performClick, so back closes a panel exactly as cancel
     * does.
     */
    override fun doOnBackPressed() {
        when (editMode) {
            0 -> {
                if (findViewById<QMUIAlphaImageButton>(ViewIds.undoBtn).visibility == View.VISIBLE
                    ||
                    findViewById<QMUIAlphaImageButton>(ViewIds.redoBtn).visibility == View.VISIBLE
                ) {
                    val builder = QMUIDialog.MessageDialogBuilder(this)
                    builder.setMessage("编辑的图片还未保存,确认退出吗？")
                    builder.addAction("取消", DismissListener)
                    builder.addAction("确定") { dialog, _ ->
                        dialog.dismiss()
                        super@EditImageActivity.doOnBackPressed()
                    }
                    builder.show()
                } else {
                    super.doOnBackPressed()
                }
            }
            1 -> findViewById<QMUIAlphaImageButton>(ViewIds.qibPaintCancel).performClick()
            2 -> findViewById<QMUIAlphaImageButton>(ViewIds.qibTextCancel).performClick()
            else -> {}
        }
    }

    /**
     * A stateless listener shared by the dialog's cancel action that only dismisses the dialog.
     */
    private object DismissListener : QMUIDialogAction.ActionListener {
        override fun onClick(dialog: QMUIDialog, index: Int) {
            dialog.dismiss()
        }
    }
}
