-- Rows of 2015-1.db only (year 2015, branch 1; general._makebasicfiles copies it as <this year>-1.db).
INSERT INTO Branch VALUES (1, 'الفرع الرئيسي', 'شارع الملك - المبنى 1', '000000000', '000000001', '');
