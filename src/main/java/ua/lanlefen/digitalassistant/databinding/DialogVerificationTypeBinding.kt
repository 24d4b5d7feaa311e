package ua.lanlefen.digitalassistant.databinding

typealias DialogVerificationTypeBinding = app.binding.VerificationTypeBinding
