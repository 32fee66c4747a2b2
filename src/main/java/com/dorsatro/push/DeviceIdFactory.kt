package com.dorsatro.push

internal class DeviceIdFactory(val owner: CloudFivePush) : () -> DeviceStore {
    /**
     * Each call builds a new DeviceStore; the id itself persists in preferences.
     */
    override fun invoke(): DeviceStore = DeviceStore(appContext(owner))
}
