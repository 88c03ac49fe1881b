/*
 * Starts activities from an Activity, Fragment or plain Context, resolving a usable Context at
 * call time. getContext falls back to InitProvider's shared application context when the held one
 * is unusable. It also seeds that shared field the first time any context is resolved.
 */
package tellebex.common.simplify.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import tellebex.common.simplify.provider.InitProvider;

public class LauncherContext{
    private Object context;
    public LauncherContext(Context context){
        this.context = context;
    }

    public LauncherContext(Fragment context){
        this.context = context;
    }

    public void startActivity(Intent intent){
        Context ctx = getContext();
        if (ctx instanceof Activity){
            ctx.startActivity(intent);
        }else if (ctx != null){
            // A context that is not an Activity has no task to join, so NEW_TASK is needed to
            // start an activity from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        }else{
            Log.e("LauncherContext","context is null,can not startActivity");
        }
    }

    public void startActivityForResult(Intent intent, int forResult){
        if (context instanceof Activity && !((Activity) context).isFinishing()){
            ((Activity) context).startActivityForResult(intent,forResult);
        }else if (context instanceof Fragment && ((Fragment) context).getActivity() != null){
            ((Fragment) context).startActivityForResult(intent,forResult);
        }else{
           // Without a live Activity or an attached Fragment, the result request is dropped and a
           // plain start is made instead.
           startActivity(intent);
        }
    }

    public Context getContext() {

        Context ret = null;
        if (context instanceof Fragment){
            // getActivity returns null when the fragment is detached, which leads to the fallback
            // below.
            ret = ((Fragment) context).getActivity();
        }else if (context instanceof  Activity){
            // A finishing Activity counts as unusable and is replaced by the application context
            // below.
            if (!((Activity) context).isFinishing()){
                ret = ((Activity) context);
            }
        }else if (context instanceof Context){
            ret = ((Context) context);
        }
        if (ret == null){
            ret = InitProvider.sDefaultApplicationContext;
        }
        if (ret != null && InitProvider.sDefaultApplicationContext == null){
            InitProvider.sDefaultApplicationContext = ret.getApplicationContext();
        }
        return ret;
    }
}
