package com.galtatia.cart.database

import androidx.lifecycle.LiveData
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * What Room's compiler makes of CartDao. Suspending calls run on the database's query executor
 * (writes in a transaction), or right here when this thread is already inside a transaction.
 */
class CartDao_Impl(private val __db: RoomDatabase) : CartDao {

    private val __insertionAdapterOfCartJson = object : EntityInsertionAdapter<CartJson>(__db) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `cart` (`productId`,`comparableId`,`sProduct`) VALUES (?,?,?)"

        override fun bind(stmt: SupportSQLiteStatement, value: CartJson) {
            stmt.bindLong(1, value.productId.toLong())
            stmt.bindString(2, value.comparableId)
            stmt.bindString(3, value.sProduct)
        }
    }

    private val __preparedStmtOfDeleteProductById = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM cart WHERE productId = ?"
    }

    private val __preparedStmtOfDeleteProductVariant = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM cart WHERE comparableId = ?"
    }

    private val __preparedStmtOfDeleteCart = object : SharedSQLiteStatement(__db) {
        override fun createQuery(): String = "DELETE FROM cart"
    }

    override fun observeCartProducts(): LiveData<List<CartJson>> =
        __db.invalidationTracker.createLiveData(arrayOf("cart"), false, Callable { readCart() })

    override suspend fun insertProduct(cartJson: CartJson) = execute(true) {
        __insertionAdapterOfCartJson.insert(cartJson)
    }

    override suspend fun deleteProductById(id: Int) = execute(true) {
        val stmt = __preparedStmtOfDeleteProductById.acquire()
        try {
            stmt.bindLong(1, id.toLong())
            stmt.executeUpdateDelete()
        } finally {
            __preparedStmtOfDeleteProductById.release(stmt)
        }
        Unit
    }

    override suspend fun deleteProductVariant(variant: String) = execute(true) {
        val stmt = __preparedStmtOfDeleteProductVariant.acquire()
        try {
            stmt.bindString(1, variant)
            stmt.executeUpdateDelete()
        } finally {
            __preparedStmtOfDeleteProductVariant.release(stmt)
        }
        Unit
    }

    override suspend fun deleteCart() = execute(true) {
        val stmt = __preparedStmtOfDeleteCart.acquire()
        try {
            stmt.executeUpdateDelete()
        } finally {
            __preparedStmtOfDeleteCart.release(stmt)
        }
        Unit
    }

    override suspend fun getCartProducts(): List<CartJson> = execute(false) { readCart() }

    /** The delete and the inserts of the interface's body share one transaction on one thread. */
    override suspend fun clearCartAndInsertNewValues(cartJsonList: List<CartJson>) {
        withContext(__db.transactionExecutor.asCoroutineDispatcher()) {
            __db.beginTransaction()
            try {
                super.clearCartAndInsertNewValues(cartJsonList)
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        }
    }

    private fun readCart(): List<CartJson> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM cart", 0)
        val _cursor = DBUtil.query(__db, _statement, false, null)
        try {
            val _productId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId")
            val _comparableId = CursorUtil.getColumnIndexOrThrow(_cursor, "comparableId")
            val _sProduct = CursorUtil.getColumnIndexOrThrow(_cursor, "sProduct")
            val _result = ArrayList<CartJson>(_cursor.count)
            while (_cursor.moveToNext()) {
                _result.add(CartJson(_cursor.getInt(_productId), _cursor.getString(_comparableId), _cursor.getString(_sProduct)))
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /** A write runs in its own transaction, except inside a running one, where it joins it. */
    private suspend fun <R> execute(write: Boolean, body: () -> R): R {
        if (__db.isOpen && __db.inTransaction()) return body()
        val executor = if (write) __db.transactionExecutor else __db.queryExecutor
        return withContext(executor.asCoroutineDispatcher()) {
            if (!write) return@withContext body()
            __db.beginTransaction()
            try {
                val result = body()
                __db.setTransactionSuccessful()
                result
            } finally {
                __db.endTransaction()
            }
        }
    }
}
