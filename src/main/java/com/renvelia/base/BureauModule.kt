package com.renvelia.base

/** An add-on module of the SDK; BureauAPI.addModule keeps one instance per module class. */
interface BureauModule
