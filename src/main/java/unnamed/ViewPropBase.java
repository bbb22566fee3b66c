package unnamed;

import android.view.View;

import com.facebook.react.bridge.Dynamic;

import expo.modules.kotlin.AppContext;

/** A view prop: its name, the type its value is converted to, and how the value is set. */
public abstract class ViewPropBase {
    public final String name;
    public final ArgumentSpec argumentSpec;

    public ViewPropBase(String name, ArgumentSpec argumentSpec) {
        this.name = name;
        this.argumentSpec = argumentSpec;
    }

    public abstract void applyProp(Dynamic prop, View view, AppContext context) throws PropException;
}
