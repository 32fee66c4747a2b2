/*
 * Creates the DeviceStore from the owner's appContext, so configure must run first.
 */
package com.dorsatro.push

internal class DeviceStoreFactory(val owner: CloudFivePush) : () -> DeviceStore {
    override fun invoke(): DeviceStore = DeviceStore(owner.appContext)
}
