package com.zalvilix.purplle.domain.models
