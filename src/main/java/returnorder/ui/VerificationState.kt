package returnorder.ui

/** Where an uploaded return image stands: uploading, being verified, verified, or rejected with a message. */
sealed class VerificationState {
    abstract fun getMessage(): String?

    class UploadingState(val progress: Int = 0) : VerificationState() {
        override fun getMessage(): String? = "Uploading image"
    }

    class VerifyingState : VerificationState() {
        override fun getMessage(): String? = "Verifying image"
    }

    class SuccessState : VerificationState() {
        override fun getMessage(): String? = "Image verified"
    }

    class ErrorState(private val errorMessage: String?) : VerificationState() {
        override fun getMessage(): String? = errorMessage
    }
}
