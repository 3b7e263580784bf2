package app.player

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import androidx.annotation.RequiresApi

/** Picture-in-picture builder options that exist only from SDK 31. */
@RequiresApi(31)
object PipCompat {
    /** The activity enters picture-in-picture by itself when the user leaves it. */
    fun enableAutoEnter(builder: PictureInPictureParams.Builder) {
        builder.setAutoEnterEnabled(true)
    }

    fun enableSeamlessResize(builder: PictureInPictureParams.Builder) {
        builder.setSeamlessResizeEnabled(true)
    }
}

/**
 * A picture-in-picture control: tapping it broadcasts "broadcast_control" with [controlType]
 * (read by app.effects.ControlReceiver: 1 runs its callback, 2 its stop action). [requestCode]
 * keeps each control's pending intent apart.
 */
fun createPipAction(iconRes: Int, title: String, requestCode: Int, controlType: Int, context: Context): RemoteAction {
    val intent = Intent("broadcast_control")
        .setPackage(context.packageName)
        .putExtra("control_type", controlType)
    val pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)
    return RemoteAction(Icon.createWithResource(context, iconRes), title, title, pendingIntent)
}
