/*
 * Keeps a user's custom stock choices in a protobuf file managed by DataStore and exposes them as
 * a flow of plain data objects. Reads come from the wrapped store's data stream, which is
 * converted and sorted. Each write runs inside updateData, so add, remove, replaceAll and clear
 * never interleave. DataSerializer turns the file's bytes into the wrapper message and back, and
 * the companion's delegate binds the store to the context.
 */
package com.privovio.superdaytraderk.datastore.customchoice

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import unnamed.CustomChoiceWrapper
import unnamed.CustomChoiceWrapper.CustomChoice

class CustomChoiceDataStore(context: Context) {

	/**
	 * Comes from the companion's extension delegate, so instances share one store for the file.
	 */
	private val dataStore: DataStore<CustomChoiceWrapper> = context.dataStore

	operator fun invoke(): Flow<List<DataStoreCustomChoice>> {
		// mapLatest drops an unfinished conversion when newer data arrives. Entries come out
		// oldest-added first: choices added at 300 and then at 100 are emitted as 100, 300.
		return dataStore.data.mapLatest { preference ->
			preference.customChoicesList.map {
				DataStoreCustomChoice(
					stockId = it.stockId,
					addedInMillis = it.addedInMillis,
					tradeInMillis = it.tradeInMillis
				)
			}.sortedBy { it.addedInMillis }
		}
	}

	suspend fun add(item: DataStoreCustomChoice) {
		dataStore.updateData { preference ->
			val isExist = preference.customChoicesList.any { it.stockId == item.stockId }
			if (isExist) preference
			else {
				val customChoice = CustomChoice.newBuilder()
					.setStockId(item.stockId)
					.setAddedInMillis(item.addedInMillis)
					.setTradeInMillis(item.tradeInMillis)
					.build()
				preference.toBuilder().addCustomChoices(customChoice).build()
			}

		}
	}

	suspend fun remove(stockId: String) {
		dataStore.updateData { preference ->
			val filterList = preference.customChoicesList.filter { item -> item.stockId != stockId }
			preference.toBuilder()
				.clearCustomChoices()
				.addAllCustomChoices(filterList)
				.build()
		}
	}

	suspend fun replaceAll(choices: List<DataStoreCustomChoice>) {
		// Builds a fresh wrapper; the stored data is discarded entirely
		dataStore.updateData { _ ->
			val dataCustomChoices = choices.map {
				CustomChoice.newBuilder()
					.setStockId(it.stockId)
					.setAddedInMillis(it.addedInMillis)
					.setTradeInMillis(it.tradeInMillis)
					.build()
			}

			CustomChoiceWrapper.newBuilder()
				.clearCustomChoices()
				.addAllCustomChoices(dataCustomChoices)
				.build()
		}
	}

	suspend fun clear() {
		dataStore.updateData { preference ->
			preference.toBuilder()
				.clearCustomChoices()
				.build()
		}
	}

	class DataSerializer : Serializer<CustomChoiceWrapper> {

		/**
		 * Used when the file does not exist yet, giving an empty choice list.
		 */
		override val defaultValue: CustomChoiceWrapper = CustomChoiceWrapper.getDefaultInstance()

		override suspend fun readFrom(input: InputStream): CustomChoiceWrapper {
			try {
				return CustomChoiceWrapper.parseFrom(input)
			} catch (exception: InvalidProtocolBufferException) {
				// Turns a parse failure into the error that DataStore treats as file corruption.
				throw CorruptionException("Cannot read proto.", exception)
			}
		}

		override suspend fun writeTo(t: CustomChoiceWrapper, output: OutputStream) {
			t.writeTo(output)
		}

	}

	private companion object {
		val Context.dataStore by dataStore(
			fileName = "custom_choice.pb",
			serializer = DataSerializer()
		)
	}

}
