/*
 * Runs a full-screen painting screen around a drawing view. Tool buttons switch between brush,
 * pencil, eraser and a bucket mode, and a palette tap sets either the view's background or its
 * stroke colour, depending on that mode. Write permission is tracked by a stored "permission"
 * value in the session manager. While that value is empty, startup, save and share show an
 * explanation dialog that leads to a TedPermission request, and only a grant stores "yes". Save
 * and share both copy the view's drawing cache into a bitmap on the UI thread, then hand it to a
 * background task that writes a timestamped PNG into the public Pictures folder.
 */
package com.app.paint

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.app.childgame.R
import com.app.utils.Config
import com.app.utils.SessionManager
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

class PaintActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mDrawingView: DrawingView
    private lateinit var currPaint: ImageView
    private lateinit var drawButton: ImageView
    internal lateinit var mTextHeader: TextView
    internal lateinit var mImageBack: ImageView
    private lateinit var mImageBucket: ImageView
    /**
     * Brush widths read from integer resources in onCreate. They stay zero until then.
     */
    private var largeBrush: Float = 0.toFloat()
    private var mediumBrush: Float = 0.toFloat()
    private var smallBrush: Float = 0.toFloat()
    /**
     * Chooses what a palette tap does: true sends the colour to the background, false to the
     * stroke. Only the bucket icon sets it true. Brush and pencil reset it, while the eraser
     * leaves it as it is. Nothing here assigns null, so the !! in paintClicked holds.
     */
    internal var isBucket:Boolean?=false
    private lateinit var pencilButton: ImageView
    private lateinit var eraseButton: ImageView
    private lateinit var newButton: ImageView
    private lateinit var saveButton: ImageView
    /**
     * Tag of the last tapped swatch, fed to Color.parseColor in bucket mode, so tags must be
     * colour strings such as "#ff0000". It is unset until the first tap.
     */
    internal lateinit var colorTag: String
    internal lateinit var mSessionManager: SessionManager
    /**
     * Assigned only inside checkPermission, just before each requestPermissions call.
     */
    internal lateinit var request: Array<String>
    @SuppressLint("ResourceAsColor")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_paint)
        mTextHeader = findViewById(R.id.text_header) as TextView
        mTextHeader.typeface = Typeface.createFromAsset(assets, Config.font_name)
        mSessionManager= SessionManager(this)
        mDrawingView = findViewById(R.id.drawing) as DrawingView
        // The drawing starts on white. Bucket mode later replaces this background colour.
        mDrawingView.setBackgroundColor(Color.parseColor("#ffffff"))

        val paintLayout = findViewById(R.id.paint_colors) as LinearLayout
        mImageBack = findViewById(R.id.image_back) as ImageView

        // The palette's first child must be an ImageView, or this cast throws.
        currPaint = paintLayout.getChildAt(0) as ImageView

        drawButton = findViewById(R.id.buttonBrush) as ImageView
        drawButton.setOnClickListener(this)

        eraseButton = findViewById(R.id.buttonErase) as ImageView
        eraseButton.setOnClickListener(this)

        newButton = findViewById(R.id.buttonNew) as ImageView
        newButton.setOnClickListener(this)

        saveButton = findViewById(R.id.buttonSave) as ImageView
        saveButton.setOnClickListener(this)

        val shareBtn = findViewById(R.id.buttonShare) as ImageView
        shareBtn.setOnClickListener(this)

        pencilButton=findViewById(R.id.button_pencil)as ImageView
        pencilButton.setOnClickListener(this)

        mImageBucket=findViewById(R.id.image_bucket)as ImageView
        mImageBucket.setOnClickListener(this)
        // Sizes are read once. Medium is the starting width, the brush and eraser buttons switch
        // to large, and the pencil switches to small.
        smallBrush = resources.getInteger(R.integer.small_size).toFloat()
        mediumBrush = resources.getInteger(R.integer.medium_size).toFloat()
        largeBrush = resources.getInteger(R.integer.large_size).toFloat()

        mDrawingView.setBrushSize(mediumBrush)
        setClicks()
        // The value stays empty until the grant callback stores "yes", so a user who denies or
        // skips sees this dialog again on every launch.
        if (mSessionManager.getValue("permission","").equals("")){
            showPermissionDialog();
        }

    }
    /**
     * The dialog cannot be cancelled, so its done button is the only way out. That button
     * dismisses it and starts a write-storage check whose outcome goes to permissionlistener.
     */
    internal fun showPermissionDialog(){
        val dialogg = Dialog(this@PaintActivity)
        dialogg.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogg.setContentView(R.layout.dialog_permission)
        dialogg.setCancelable(false)
        val done = dialogg.findViewById(R.id.done_permission) as TextView
        done.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialogg.dismiss()
                TedPermission(this@PaintActivity).setPermissionListener(permissionlistener)
                        .setDeniedMessage("If you reject permission,you can not save image.\n\nPlease turn on permissions at [Setting] > [Permission]")
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check()

            }
        })

        val window = dialogg.window
        // The dialog is full width, as tall as its content and centred, and its transparent
        // background lets the layout's own drawing show.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
        dialogg.show()
    }
    /**
     * Wires the back image, which closes the screen.
     */
    internal fun setClicks(){
        mImageBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
                // Called right after finish, so the fade replaces the default exit animation.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        })


    }

    /**
     * Built when the activity object is constructed, so it already exists when onCreate calls
     * showPermissionDialog. A grant stores "yes", which stops startup, save and share from showing
     * the explanation dialog. A denial stores nothing, so the next save or share asks again.
     */
    internal var permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            mSessionManager!!.setValues("permission","yes")
            Log.e("success","true")

        }

        override fun onPermissionDenied(deniedPermissions: ArrayList<String>) {

        }
    }
    /**
     * Both branches switch erasing off, so picking a colour after the eraser returns to drawing.
     * For example, with bucket mode on, a tag of "#00ff00" turns the background green and leaves
     * the stroke colour alone. Otherwise the tag becomes the stroke colour, and the width goes
     * back to the one getLastBrushSize reports, which undoes the eraser's large width.
     */
    fun paintClicked(view: View) {
        colorTag=(view as ImageView).tag.toString()

       if (isBucket!!){
           mDrawingView.setBackgroundColor(Color.parseColor(colorTag))
           mDrawingView.setErase(false)
       }else{
           mDrawingView.setColor(colorTag)
           mDrawingView.setErase(false)
           mDrawingView.setBrushSize(mDrawingView.getLastBrushSize())
       }
    }

    override fun onClick(v: View) {
        when (v.id) {

            // The large width is both applied and recorded as the last size, so paintClicked
            // restores it after erasing.
            R.id.buttonBrush -> {
                isBucket =false
                mDrawingView.setErase(false);
                mDrawingView.setBrushSize(largeBrush);
                mDrawingView.setLastBrushSize(largeBrush);

            }R.id.image_bucket -> {
            // This only flips the mode: the next palette tap fills the background. The mode stays
            // on until brush or pencil is chosen.
            isBucket =true

        }
            // The large width is not recorded as the last size, so the earlier brush or pencil
            // width survives for paintClicked to restore.
            R.id.buttonErase -> {
                mDrawingView.setErase(true);
                mDrawingView.setBrushSize(largeBrush);
            }
            R.id.button_pencil -> {
                isBucket =false
                mDrawingView.setErase(false);
                mDrawingView.setBrushSize(smallBrush);
                mDrawingView.setLastBrushSize(smallBrush);
            }
            R.id.buttonNew -> showNewPaintingAlertDialog()
            // Without a stored grant, the tap only opens the permission dialog. After granting,
            // the user must tap save again.
            R.id.buttonSave -> {
                if (mSessionManager!!.getValue("permission","").equals("")){
                    showPermissionDialog()
                }
                else{
                    showSavePaintingConfirmationDialog()
                }
            }
            R.id.buttonShare -> {
                // Sharing writes to the same public Pictures folder as saving, so it asks first too.
                if (mSessionManager.getValue("permission","").equals("")){
                    showPermissionDialog()
                    return
                }
                // The cache belongs to the view and is destroyed at the end of this branch, so an
                // immutable copy is what reaches the task. Bitmap.copy returns null when it cannot
                // convert, which the check below turns into a toast.
                mDrawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                mDrawingView.isDrawingCacheEnabled = true
                mDrawingView.buildDrawingCache()
                val saveBm = mDrawingView.drawingCache
                val bitmap = saveBm.copy(saveBm.config, false)
                mDrawingView.isDrawingCacheEnabled = false
                if (bitmap != null)
                    SaveShareTask().execute(bitmap)
                else
                    Toast.makeText(applicationContext, "Oops! Image could not be shared.", Toast.LENGTH_SHORT).show()
                mDrawingView.destroyDrawingCache()
            }

        }
    }

    /**
     * Yes hands over to the view's startNew, and Cancel leaves the drawing untouched.
     */
    private fun showNewPaintingAlertDialog() {
        val newDialog = AlertDialog.Builder(this)
        newDialog.setTitle("New drawing")
        newDialog.setMessage("Start new drawing (you will lose the current drawing)?")
        newDialog.setPositiveButton("Yes", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                mDrawingView.startNew()
                dialog.dismiss()
            }
        })
        newDialog.setNegativeButton("Cancel", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                dialog.cancel()
            }
        })
        newDialog.show()
    }


    /**
     * Works in three steps. onPreExecute shows an indeterminate dialog on the UI thread,
     * doInBackground writes the file on a worker thread, and onPostExecute hides the dialog and
     * reports through a toast. onPreExecute always runs first, which is why the later !! reads of
     * the dialog field hold.
     */
    private inner class SaveTask : AsyncTask<Bitmap, Void, File>() {
        private var mProgressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            mProgressDialog = ProgressDialog(this@PaintActivity)
            mProgressDialog!!.setMessage("Saving")
            mProgressDialog!!.setIndeterminate(true)
            mProgressDialog!!.show()
        }

        override fun onPostExecute(result: File?) {
            // A rotation or finish during the task destroys the screen, and the window manager
            // drops the dialog's window with it; dismissing that window again throws.
            if (mProgressDialog!!.window!!.decorView.parent != null)
                mProgressDialog!!.dismiss()
            // A null result means the compress, write or close failed, and then the user is told
            // so.
            if (result != null)
                Toast.makeText(this@PaintActivity, "Save Successfully", Toast.LENGTH_SHORT).show()
            else
                Toast.makeText(this@PaintActivity, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show()

        }

        @SuppressLint("SimpleDateFormat")
        override fun doInBackground(vararg params: Bitmap): File? {

            // The quoted parts are literal, so the name is Painter_, then
            // year-month-day_hour-minute-second, a dot, the milliseconds unpadded (S), and .png.
            val format = SimpleDateFormat("'Painter_'yyyy-MM-dd_HH-mm-ss.S'.png'")
            val date = format.format(Date())
            // The file goes into the shared Pictures directory, so writing it needs the storage
            // permission requested elsewhere in this class.
            var outputFile: File? = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), date)
            var outStream: FileOutputStream? = null
            try {
                val quality = 75
                outStream = FileOutputStream(outputFile)
                // A true result triggers a media-scanner broadcast for the new file so galleries
                // can list it. A false result makes the task return null.
                if (params[0].compress(Bitmap.CompressFormat.PNG, quality, outStream)) {
                    this@PaintActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)))
                } else {
                    outputFile = null
                }
            } catch (e: IOException) {
                outputFile = null
            } finally {
                try {
                    // Close runs even after a failed write. A failure here also nulls the result,
                    // because buffered bytes may not have reached the file.
                    outStream?.close()
                } catch (e: IOException) {
                    outputFile = null

                }

            }

            try {
                // This holds the worker one more second, so the progress dialog stays up at least
                // that long even for a fast write.
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                // Do nothing
            }

            // Returns either the written file or null. onPostExecute turns that into the toast
            // shown to the user.
            return outputFile
        }
    }

    /**
     * Writes the PNG exactly as SaveTask does. Only onPostExecute differs: it opens a share
     * chooser instead of a toast.
     */
    private inner class SaveShareTask : AsyncTask<Bitmap, Void, File>() {
        private var mProgressDialog: ProgressDialog? = null

        override fun onPreExecute() {
            mProgressDialog = ProgressDialog(this@PaintActivity)
            mProgressDialog!!.setMessage("Sharing")
            mProgressDialog!!.setIndeterminate(true)
            mProgressDialog!!.show()
        }

        override fun onPostExecute(result: File?) {
            // A rotation or finish during the task destroys the screen, and the window manager
            // drops the dialog's window with it; dismissing that window again throws.
            if (mProgressDialog!!.window!!.decorView.parent != null)
                mProgressDialog!!.dismiss()
            if (result != null) {
                // The authority is the package name plus a fixed suffix and must match a
                // FileProvider declared for the app. getUriForFile throws IllegalArgumentException
                // when no configured path covers the file.
                val uri = FileProvider.getUriForFile(this@PaintActivity, applicationContext.packageName + ".my.package.name.provider", result)
                val shareIntent = Intent(Intent.ACTION_SEND)

                shareIntent.type = "image/png"
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
                // The content URI plus this flag lets the chosen receiving app read the file
                // without storage permission of its own.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                startActivity(Intent.createChooser(shareIntent, "Share Image"))
            } else {
                Toast.makeText(this@PaintActivity, "Oops! Image could not be shared.", Toast.LENGTH_SHORT).show()
            }
        }

        @SuppressLint("SimpleDateFormat")
        override fun doInBackground(vararg params: Bitmap): File? {

            val format = SimpleDateFormat("'Painter_'yyyy-MM-dd_HH-mm-ss.S'.png'")
            val date = format.format(Date())
            var outputFile: File? = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), date)
            var outStream: FileOutputStream? = null
            try {
                val quality = 75
                outStream = FileOutputStream(outputFile)
                if (params[0].compress(Bitmap.CompressFormat.PNG, quality, outStream)) {
                    this@PaintActivity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outputFile)))
                } else {
                    outputFile = null
                }
            } catch (e: IOException) {
                outputFile = null
            } finally {
                try {
                    outStream?.close()
                } catch (e: IOException) {
                    outputFile = null
                }

            }

            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                // Do nothing
            }

            return outputFile
        }
    }

    private fun showSavePaintingConfirmationDialog() {
        val saveDialog = AlertDialog.Builder(this)
        saveDialog.setTitle("Save drawing")
        saveDialog.setMessage("Save drawing to device Gallery?")
        saveDialog.setPositiveButton("Yes", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                // This makes the same cache snapshot as the share branch in onClick. Confirming is
                // what starts it.
                mDrawingView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH)
                mDrawingView.isDrawingCacheEnabled = true
                mDrawingView.buildDrawingCache()
                val saveBm = mDrawingView.drawingCache
                val bitmap = saveBm.copy(saveBm.config, false)
                mDrawingView.isDrawingCacheEnabled = false
                if (bitmap != null)
                    SaveTask().execute(bitmap)
                else
                    Toast.makeText(applicationContext, "Oops! Image could not be saved.", Toast.LENGTH_SHORT).show()
                mDrawingView.destroyDrawingCache()
            }
        })
        saveDialog.setNegativeButton("Cancel", object : android.content.DialogInterface.OnClickListener {
            override fun onClick(dialog: android.content.DialogInterface, which: Int) {
                dialog.cancel()
            }
        })
        saveDialog.show()
    }

    /**
     * Issues the system request itself, with request code 1, instead of going through
     * TedPermission.
     */
    fun checkPermission(): Boolean {
        // Returns true when writing is already allowed, or on versions below M. Returns false
        // after starting a request, and the answer then arrives in onRequestPermissionsResult with
        // request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //check and request the storage permission
            if (ContextCompat.checkSelfPermission(this@PaintActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //should we show requestPermissionRationale?
                if (ActivityCompat.shouldShowRequestPermissionRationale(this@PaintActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The request starts only when the user taps yes. Cancelling the rationale
                    // dialog asks nothing, and the method has already returned false.
                    val builder = android.support.v7.app.AlertDialog.Builder(this)
                    builder.setCancelable(true)
                    builder.setTitle(getString(R.string.permission_necessary))
                    builder.setMessage(getString(R.string.read_permission_is_necessary_to_read_data))
                    builder.setPositiveButton(android.R.string.yes) { _, _ ->
                        request = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        ActivityCompat.requestPermissions(this@PaintActivity, request, 1)
                    }
                    builder.create().show()
                    return false
                } else {
                    //request for the permission
                    request = arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ActivityCompat.requestPermissions(this@PaintActivity, request, 1)
                    return false
                }
            } else {
                return true
            }
        } else {
            return true
        }
    }

    /**
     * Handles answers to requests made with code 1 in checkPermission, which arrive after the user
     * responds.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (grantResults.size > 0) {
            // the result is read but not acted upon
            val result = grantResults[0]
        }
    }
}
