package com.galtatia.videostory.customview

/**
 * Progress of a story; whoever shows the story hears of its steps through StoriesListener.
 */
class StoriesProgressView {

    interface StoriesListener {
        fun onNext()

        fun onPrev()

        fun onComplete()
    }
}
