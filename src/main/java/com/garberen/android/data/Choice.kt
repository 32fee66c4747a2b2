package com.garberen.android.data

typealias Choice = com.garberen.android.model.AnswerChoice
