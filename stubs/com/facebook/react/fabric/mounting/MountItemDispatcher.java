// Stand-in for Fabric's MountItemDispatcher (a renderer, not rebuilt): view commands are dispatched
// in order and kept as the record of what was dispatched.
package com.facebook.react.fabric.mounting;

import com.facebook.react.fabric.mounting.mountitems.DispatchCommandMountItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MountItemDispatcher {
    public final List<DispatchCommandMountItem> dispatchedCommands = new ArrayList<>();

    /** Dispatches one view command. */
    public static Unit a(MountItemDispatcher dispatcher, DispatchCommandMountItem item) {
        dispatcher.dispatchedCommands.add(item);
        return Unit.INSTANCE;
    }
}
