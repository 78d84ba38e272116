/*
 * Declares an empty final class in this package, with no members.
 */
package com.garrato.jzjbfighting.util.per.util;

public final /* synthetic */ class BluetoothPermissionChecker$BluetoothPermissionStatus$$ExternalSyntheticBackport0 {
}
