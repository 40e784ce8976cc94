/*
 * Implements one Parcelable.Creator shared by many types, with the constructor's integer choosing
 * which type createFromParcel builds and which element type newArray allocates. Codes 0 to 12
 * build ExoPlayer classes, mostly through their Parcel constructors, code 13 reads an
 * OnboardingConfig field by field, and every other code reads an OnboardingItem. The read order in
 * each branch must match the order in which the values were written, since a Parcel is read
 * sequentially and its values carry no names.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.scheduler.Requirements
import com.norridor.data.model.Language
import com.norridor.data.model.OnboardingConfig
import com.norridor.data.model.OnboardingItem

/** Shared creator; [mClass] selects which parcelable type is read or allocated. */
class ParcelableFactory(
    private val mClass: Int
) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any {
        return when (mClass) {
            0 -> UrlLinkFrame(parcel)
            1 -> MdtaMetadataEntry(parcel)
            2 -> MotionPhotoMetadata(parcel)
            3 -> SmtaMetadataEntry(parcel)
            4 -> PrivateCommand(parcel)
            5 -> SpliceInsertCommand(parcel)
            // Code 6 consumes no bytes from the parcel.
            6 -> SpliceNullCommand()
            7 -> SpliceScheduleCommand(parcel)
            // The two longs are passed in read order as the constructor's first and second
            // arguments.
            8 -> TimeSignalCommand(parcel.readLong(), parcel.readLong())
            9 -> VorbisComment(parcel)
            10 -> DownloadRequest(parcel)
            11 -> StreamKey(parcel)
            // Requirements is rebuilt from a single int.
            12 -> Requirements(parcel.readInt())
            13 -> {
                // Read the languages list.
                val languagesSize = parcel.readInt()
                // The list size comes first, then one enum constant name per language; e.g. 2
                // followed by two names gives a two-element list. A null string fails the !! and
                // an unknown name makes valueOf throw IllegalArgumentException.
                val languages = List(languagesSize) { Language.valueOf(parcel.readString()!!) }

                // Read other integer values.
                val headerResId = parcel.readInt()
                val skipButtonResId = parcel.readInt()

                // Read the items list.
                val itemsSize = parcel.readInt()
                // Items are nested in the same parcel and read through OnboardingItem's CREATOR,
                // which consumes each item's bytes before the next field is read.
                val items = List(itemsSize) { OnboardingItem.CREATOR.createFromParcel(parcel) }

                // Read string values.
                val rtlLanguages = parcel.readString()!!
                val ltrLanguages = parcel.readString()!!

                // Read extra integer values.
                val tnc = parcel.readInt()
                val privacyPolicy = parcel.readInt()
                // The boolean is stored as an int, with any nonzero value meaning true.
                val enableAds = parcel.readInt() != 0

                // Construct and return the OnboardingConfig object.
                OnboardingConfig(
                    languages,
                    headerResId,
                    skipButtonResId,
                    items,
                    rtlLanguages,
                    ltrLanguages,
                    tnc,
                    privacyPolicy,
                    enableAds
                )
            }

            else -> {
                val itemId = parcel.readString()!!
                // Each optional value is preceded by a presence flag.
                val layoutRootResId = if (parcel.readInt() == 0) null else parcel.readInt()
                val imageResId = if (parcel.readInt() == 0) null else parcel.readInt()
                val titleResId = if (parcel.readInt() == 0) null else parcel.readInt()
                val subtitleResId = if (parcel.readInt() == 0) null else parcel.readInt()
                // bgColor has no presence flag, so it is always read.
                val bgColor = parcel.readInt()
                OnboardingItem(
                    itemId,
                    layoutRootResId,
                    imageResId,
                    titleResId,
                    subtitleResId,
                    bgColor
                )
            }
        }
    }

    /**
     * Each branch allocates an array of the concrete element type, and the cast presents it as
     * Array<Any?>; the code-to-type mapping mirrors createFromParcel.
     */
    override fun newArray(size: Int): Array<Any?> {
        return when (mClass) {
            0 -> arrayOfNulls<UrlLinkFrame>(size)
            1 -> arrayOfNulls<MdtaMetadataEntry>(size)
            2 -> arrayOfNulls<MotionPhotoMetadata>(size)
            3 -> arrayOfNulls<SmtaMetadataEntry>(size)
            4 -> arrayOfNulls<PrivateCommand>(size)
            5 -> arrayOfNulls<SpliceInsertCommand>(size)
            6 -> arrayOfNulls<SpliceNullCommand>(size)
            7 -> arrayOfNulls<SpliceScheduleCommand>(size)
            8 -> arrayOfNulls<TimeSignalCommand>(size)
            9 -> arrayOfNulls<VorbisComment>(size)
            10 -> arrayOfNulls<DownloadRequest>(size)
            11 -> arrayOfNulls<StreamKey>(size)
            12 -> arrayOfNulls<Requirements>(size)
            13 -> arrayOfNulls<OnboardingConfig>(size)
            else -> arrayOfNulls<OnboardingItem>(size)
        } as Array<Any?>
    }
}
