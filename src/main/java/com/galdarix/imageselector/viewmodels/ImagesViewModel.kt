/*
 * Loads JPEG and PNG images from MediaStore in pages of 1000, newest first, and groups them by
 * parent directory. loadImages runs queryImages on the IO dispatcher, and parseCursor reads each
 * page's rows into folderMap and allFolder. When a page comes back short or empty, buildFolderList
 * puts allFolder first and the results go out through LiveData. setAllPhotoName has to run before
 * initAllFolder for the name to apply, and initAllFolder's entry in folderMap is what keeps
 * storage-root images out of a separate folder.
 */
package com.galdarix.imageselector.viewmodels

import android.app.Application
import android.content.ContentResolver
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galdarix.imageselector.bean.CFolder
import com.galdarix.imageselector.bean.CImage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagesViewModel(application: Application) : BaseViewModel(application) {
    val tag = "ImagesViewModel_TAG"
    private val projection: Array<out String> = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.ImageColumns._ID
    )
    /**
     * Zero-based page index. queryImages skips currentPage * pageSize rows, so page 2 starts at
     * row 2000. It only grows during a load.
     */
    private var currentPage = 0
    private val pageSize = 1000
    private var allPhotoName = ""

    /**
     * Keyed by absolute parent directory path. allFolder sits here under the external storage root
     * path from initAllFolder until buildFolderList removes that key.
     */
    private val folderMap = HashMap<String, CFolder>()//文件夹集合
    private val allFolder = CFolder()//全部图片集合
    private val folderList: MutableList<CFolder> = ArrayList()//最终展示

    val imagesLiveData: MutableLiveData<List<CImage>> = MutableLiveData()
    val foldersLiveData: MutableLiveData<List<CFolder>> = MutableLiveData()
    val noDataLiveData: MutableLiveData<Boolean> = MutableLiveData()

    private fun isExistingFile(path: String): Boolean {
        return !TextUtils.isEmpty(path) && File(path).exists()
    }

    private fun copyFolder(f: CFolder): CFolder = CFolder().apply {
        name = f.name
        path = f.path
        cover = f.cover
        images = ArrayList(f.images)
    }

    private fun parseCursor(data: Cursor) {
        val images = ArrayList<CImage>()
        try {
            // Images are handed to allFolder once reading stops, so rows read before an exception
            // are kept. Any exception is swallowed here, and queryImages still returns cursor.count.
            data.moveToFirst()
            do {
                val imagePath = data.getString(data.getColumnIndexOrThrow(projection[0]))
                val imageName = data.getString(data.getColumnIndexOrThrow(projection[1]))
                val imageDateAdded =
                    data.getLong(data.getColumnIndexOrThrow(projection[2]))
                // A null path throws on !!, and like any other failure this ends reading for the
                // rest of the page. Rows whose file is missing or whose name is empty are skipped.
                if (isExistingFile(imagePath!!) && !TextUtils.isEmpty(imageName)) {
                    val cImage = CImage(imagePath, imageName, imageDateAdded)
                    images.add(cImage)
                    val parentFile = File(imagePath).parentFile
                    // The image is already in the all-images list even when it has no usable
                    // parent. In a do-while, continue still evaluates moveToNext.
                    if (parentFile == null || !parentFile.exists()) {
                        continue
                    }
                    val parentFilePath = parentFile.absolutePath
                    var f = folderMap[parentFilePath]
                    if (null == f) {
                        f = CFolder()
                        f.name = parentFile.name
                        f.path = parentFilePath
                        f.cover = cImage
                        val list = ArrayList<CImage>()
                        list.add(cImage)
                        f.images = list
                        folderMap[parentFilePath] = f
                    } else if (f !== allFolder) {
                        f.images.add(cImage)
                    }
                }
            } while (data.moveToNext())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        allFolder.addImages(images)
    }

    /**
     * 创建文件夹
     */
    private fun buildFolderList() {
        val images = allFolder.images
        if (images.isNotEmpty()) {
            // The first image of allFolder becomes its cover.
            allFolder.cover = images[0]
        }
        // Removing allFolder's key keeps it from appearing twice, since it is added first by hand.
        // The other folders follow in HashMap order, which is unspecified.
        folderMap.remove(allFolder.path)
        folderList.clear()
        folderList.add(allFolder)
        folderList.addAll(folderMap.values)
    }

    /**
     * 加载照片(分页查询)
     */
    fun loadImages() {
        launchDataLoad {
            val count: Int = queryImages()
            Log.e(tag, "分页加载 count=$count")
            Log.e(tag, "分页加载 currentPage=$currentPage")
            // Example with 2500 matching rows: page 0 returns 1000 and publishes a first snapshot,
            // page 1 returns 1000, and page 2 returns 500 and publishes the full result. With
            // exactly 2000 rows, page 2 returns 0, and the else branch still publishes because
            // currentPage is above zero. count is the cursor's row count, which includes rows that
            // parseCursor skipped.
            if (count > 0) {
                if (count == pageSize) {//这页可能不是最后一页,继续查询
                    if (currentPage == 0) {//第一页
                        Log.e(tag, "第一页")
                        buildFolderList()
                        // Copies are published here because later pages keep adding to allFolder's
                        // list and to the folder lists on the IO dispatcher.
                        imagesLiveData.value = ArrayList(allFolder.images)
                        foldersLiveData.value = folderList.map { copyFolder(it) }
                    }
                    currentPage++
                    loadImages()
                } else if (count < pageSize) {//这页一定是最后一页
                    Log.e(tag, "最后一页")
                    buildFolderList()
                    imagesLiveData.value = allFolder.images
                    foldersLiveData.value = folderList
                }
            } else {
                Log.e(tag, "未查到数据")
                // A failed query also gives count 0, so on the first page it is reported as no
                // data.
                if (currentPage <= 0) {
                    noDataLiveData.value = true
                } else {
                    buildFolderList()
                    imagesLiveData.value = allFolder.images
                    foldersLiveData.value = folderList
                }
            }
        }
    }

    fun initAllFolder() {
        allFolder.name = allPhotoName
        allFolder.path = Environment.getExternalStorageDirectory().path
        allFolder.images = ArrayList()
        folderMap[allFolder.path] = allFolder
    }

    //版本适配
    suspend fun queryImages(): Int {
        // count is set inside the IO block and returned after it. A query that throws is logged
        // and leaves count at 0.
        var count = 0
        withContext(Dispatchers.IO) {
            val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            // selection 语句 即我们搜索的条件，只是在条件值时，用 ？ 代替，例如我们所要搜索内容的是 id = 453，则 id = ？ 等同于 id = 453，完整代码块
            // mime_type 文件类型值
            // _size != 0 某些机型sd卡会有0kb的数据
            val selection = "(mime_type=? OR mime_type=?) AND _size>0"
            val selectionArgs = arrayOf("image/jpeg", "image/png") //搜索类型为jpeg、png的数据
            //限制
            var sortOrder: String? = null
            // Example: currentPage 3 with pageSize 1000 gives offset 3000.
            val offset = currentPage * pageSize

            //兼容Android10
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android10以上
                Log.e(tag, "Android10以上")
                val queryArgs = Bundle().apply {
                    // 排序
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        "${MediaStore.Images.ImageColumns.DATE_ADDED} DESC"
                    )
                    // 分页条数
                    putInt(ContentResolver.QUERY_ARG_LIMIT, pageSize)
                    // 跳过条数
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                    // selection 语句 即我们搜索的条件，只是在条件值时，用 ？ 代替，例如我们所要搜索内容的是 id = 453，则 id = ？ 等同于 id = 453
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putStringArray(
                        ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS,
                        selectionArgs
                    )
                }
                try {
                    count = getApplication<Application>().contentResolver.query(
                        collection,
                        projection,
                        queryArgs,
                        null
                    )?.use { cursor ->
                        parseCursor(cursor)
                        // parseCursor runs before count is read, while use still keeps the cursor
                        // open.
                        cursor.count
                    } ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(tag, ">=Android10 cursor == Exception ${e.message}")
                }
            } else {//Android10以下
                Log.e(tag, "Android10以下")
                sortOrder = "date_added DESC LIMIT $pageSize OFFSET $offset"
                try {
                    count = getApplication<Application>().contentResolver.query(
                        collection,
                        projection,
                        selection,
                        selectionArgs,
                        sortOrder
                    )?.use { cursor ->
                        parseCursor(cursor)
                        cursor.count
                    } ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e(tag, "<=Android10 cursor == Exception ${e.message}")
                }
            }
        }
        return count
    }

    /**
     * 设置全部照片父文件夹名称
     */
    fun setAllPhotoName(
        allPhotoName: String
    ) = this.apply {
        // Returns the view model so calls can be chained. The name reaches allFolder only when
        // initAllFolder runs afterwards.
        this.allPhotoName = allPhotoName
    }
}
