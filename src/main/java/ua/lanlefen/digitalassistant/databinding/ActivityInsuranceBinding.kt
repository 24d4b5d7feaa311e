package ua.lanlefen.digitalassistant.databinding

typealias ActivityInsuranceBinding = app.binding.InsuranceBinding
