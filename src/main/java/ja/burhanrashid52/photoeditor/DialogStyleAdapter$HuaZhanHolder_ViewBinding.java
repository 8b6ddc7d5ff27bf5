/*
 * Connects a HuaZhanHolder to its inflated row: the constructor fills the holder's title and
 * viewAll fields from the source view, and unbind nulls them again. ButterKnife.bind in the holder
 * finds this class by the holder's binary name plus the _ViewBinding suffix.
 */
package ja.burhanrashid52.photoeditor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.just.library.R;

public class DialogStyleAdapter$HuaZhanHolder_ViewBinding implements Unbinder {
    private DialogStyleAdapter.HuaZhanHolder target;

    @UiThread
    public DialogStyleAdapter$HuaZhanHolder_ViewBinding(DialogStyleAdapter.HuaZhanHolder target,View source){
        this.target=target;
        // The two ids come from different R classes, so both resource sets must supply an id of
        // the expected view type in the row layout.
        target.title=Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
        target.viewAll=Utils.findRequiredViewAsType(source,com.tuwen.tupianjiawenzi.R.id.viewAll,"field 'viewAll'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        DialogStyleAdapter.HuaZhanHolder target=this.target;
        // Unbinding twice fails here, because the first call sets target to null.
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.title=null;target.viewAll=null;
    }
}
