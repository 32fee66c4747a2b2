package com.garberen.android.payment.options

typealias PurchaseOptionsConfig = com.garberen.android.payment.PurchaseOptionsArguments
